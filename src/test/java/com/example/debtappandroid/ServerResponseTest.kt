/*
 * Checks that ConvertResponseToServerResponseDTO maps a JSON error body to an equal
 * ServerResponseDTO, and maps an empty body to a failed response.
 */
package com.example.debtappandroid

import com.example.tfgapp.models.ConvertResponseToServerResponseDTO
import com.example.tfgapp.models.ServerResponseDTO
import org.junit.Assert.assertEquals
import org.junit.Test

class ServerResponseTest {
    @Test
    fun convertsAnErrorBodyOrItsAbsence() {
        assertEquals(
            ServerResponseDTO(false, "Ese teléfono ya está registrado"),
            ConvertResponseToServerResponseDTO("""{"success":false,"message":"Ese teléfono ya está registrado"}""")
        )
        // With no body to read, only success is checked, and it must be false.
        assertEquals(false, ConvertResponseToServerResponseDTO("").success)
    }
}
