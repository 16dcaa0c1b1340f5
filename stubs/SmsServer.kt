/*
 * Stand-in for the SMS server (the `urlFastApi` server of AppModule): receives each SmsCode on
 * loopback, records it and prints it, so that a person or a test can read the code. It sends no SMS.
 */
package stubs

import com.example.debtappandroid.models.access.SmsCode
import com.example.tfgapp.models.ServerResponseDTO
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList

class SmsServer {
    val messages = CopyOnWriteArrayList<SmsCode>()
    val url = serve { _, body, _ ->
        val sms = Gson().fromJson(body, SmsCode::class.java)
        messages += sms
        println("SMS to ${sms.phoneNumber}: ${sms.verificationCode}")
        200 to ServerResponseDTO(true, "SMS enviado")
    }
}
