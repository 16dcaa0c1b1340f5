package com.example.tfgapp.models

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The backend's answer to a command. On a successful login the message is the JWT.
 */
data class ServerResponseDTO(
    val success: Boolean,
    val message: String,
)

fun ResponseBody.toServerResponseDTO(): ServerResponseDTO = ConvertResponseToServerResponseDTO(string())

/**
 * A missing or empty body has no answer to read, so it gives a refusal without a server message.
 */
fun ConvertResponseToServerResponseDTO(response: String?): ServerResponseDTO =
    Gson().fromJson(response, ServerResponseDTO::class.java) ?: ServerResponseDTO(false, "Sin respuesta del servidor")

/**
 * Runs a call to a server: an HTTP error gives its converted error body, any other failure a refusal.
 */
suspend fun serverCall(call: suspend () -> ServerResponseDTO): ServerResponseDTO = try {
    call()
} catch (exception: Exception) {
    println(exception.message)
    ConvertResponseToServerResponseDTO((exception as? HttpException)?.response()?.errorBody()?.string())
}
