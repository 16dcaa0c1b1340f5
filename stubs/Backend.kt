/*
 * Stand-in for the DebtApp backend (the `urlBackend` server of AppModule and RetrofitService): a
 * small HTTP server on loopback that keeps users, phone codes, login tokens, contacts, contact
 * requests, debts and notifications in memory and computes every answer from the calls it got.
 */
package stubs

import com.example.debtappandroid.models.access.LoginRequestDTO
import com.example.debtappandroid.models.access.PhoneValidationDTO
import com.example.debtappandroid.models.balance.BalanceDTO
import com.example.debtappandroid.models.debt.CreateDebtDTO
import com.example.debtappandroid.models.debt.DebtDTO
import com.example.debtappandroid.models.notification.DebtNotificationDTO
import com.example.debtappandroid.models.notification.NotificationDTO
import com.example.debtappandroid.models.user.CreateUserDTO
import com.example.debtappandroid.models.user.UserDTO
import com.example.tfgapp.models.ServerResponseDTO
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDate
import java.util.UUID

/**
 * Both stand-ins, started once, with the settings urlBackend and urlFastApi pointing the app at them.
 */
object Stubs {
    val backend = Backend().also { System.setProperty("urlBackend", it.url) }
    val sms = SmsServer().also { System.setProperty("urlFastApi", it.url) }
}

/**
 * Starts an HTTP server on a free loopback port that answers each call (path, body, bearer token)
 * with handle's status and JSON, and returns its base URL.
 */
fun serve(handle: (String, String, String?) -> Pair<Int, Any>): String {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/") { exchange ->
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val (status, answer) = try {
            handle(exchange.requestURI.path, exchange.requestBody.reader().readText(), token)
        } catch (exception: Exception) {
            400 to ServerResponseDTO(false, "Petición no válida")
        }
        val bytes = Gson().toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    return "http://127.0.0.1:${server.address.port}/"
}

class Backend {
    private class Debt(val id: Int, val creditor: String, val debt: CreateDebtDTO, val date: String)
    private class Notification(val recipient: String, val dto: DebtNotificationDTO)

    private val gson = Gson()
    private val users = mutableMapOf<String, CreateUserDTO>()
    private val phoneCodes = mutableMapOf<String, String>()
    private val tokens = mutableMapOf<String, String>()
    private val contacts = mutableMapOf<String, MutableSet<String>>()
    private val notifications = mutableListOf<Notification>()
    private val debts = mutableListOf<Debt>()
    private var lastId = 0
    val url = serve(::answer)

    private fun ok(message: String) = 200 to ServerResponseDTO(true, message)
    private fun refuse(status: Int, message: String) = status to ServerResponseDTO(false, message)
    private fun user(username: String) = users.getValue(username).let { UserDTO(username, it.name, it.surname) }
    private fun contactsOf(username: String) = contacts.getOrPut(username) { mutableSetOf() }
    private fun <T> read(body: String, type: Class<T>): T = gson.fromJson(body, type)

    private fun notify(recipient: String, sender: String, message: String, contactRequest: Boolean) {
        val name = user(sender).run { "$name $surname" }
        notifications += Notification(recipient, DebtNotificationDTO(++lastId, user(sender), "$name $message", contactRequest))
    }

    private fun Debt.from(username: String) = DebtDTO(
        id, creditor == username, user(if (creditor == username) debt.debtorUsername else creditor),
        debt.amount, date, debt.description, debt.isPaid
    )

    @Synchronized
    fun answer(path: String, body: String, token: String?): Pair<Int, Any> {
        when (path) {
            "/auth/phone" -> {
                val phone = read(body, PhoneValidationDTO::class.java)
                if (phone.phoneNumber in users) return refuse(409, "Ese teléfono ya está registrado")
                phoneCodes[phone.phoneNumber] = phone.verificationCode
                return ok("Código enviado")
            }
            "/auth/register" -> {
                val newUser = read(body, CreateUserDTO::class.java)
                if (newUser.phone in users) return refuse(409, "Ese teléfono ya está registrado")
                if (newUser.phone !in phoneCodes) return refuse(400, "Ese teléfono no está confirmado")
                users[newUser.phone] = newUser
                return ok("Usuario creado")
            }
            "/auth/login" -> {
                val login = read(body, LoginRequestDTO::class.java)
                if (users[login.username]?.password != login.password) return refuse(401, "Teléfono o contraseña incorrectos")
                // Logging in here hands out a random UUID, not a JWT with encoded claims and a
                // signature; it stands for a user only as a key of the in-memory tokens map.
                val jwt = UUID.randomUUID().toString()
                tokens[jwt] = login.username
                return ok(jwt)
            }
        }
        val me = tokens[token] ?: return refuse(401, "Sesión no válida")
        val unpaid = debts.filter { !it.debt.isPaid }
        val other = path.substringAfterLast('/')
        return when {
            path == "/balance" -> 200 to BalanceDTO(
                owe = unpaid.filter { it.debt.debtorUsername == me }.sumOf { it.debt.amount },
                owed = unpaid.filter { it.creditor == me }.sumOf { it.debt.amount },
            )
            path == "/notifications" -> 200 to NotificationDTO(notifications.filter { it.recipient == me }.map { it.dto })
            path == "/notifications/remove" -> {
                val id = read(body, DebtNotificationDTO::class.java).id
                if (!notifications.removeIf { it.recipient == me && it.dto.id == id }) refuse(404, "No existe esa notificación")
                else ok("Notificación eliminada")
            }
            path == "/contacts" -> 200 to contactsOf(me).map(::user)
            path.startsWith("/contacts/request/") -> {
                if (other !in users) return refuse(404, "Ningún usuario tiene ese teléfono")
                notify(other, me, "quiere ser tu contacto", true)
                ok("Solicitud enviada")
            }
            path == "/contacts/accept" -> {
                val sender = read(body, UserDTO::class.java).username
                if (!notifications.removeIf { it.recipient == me && it.dto.contactRequest && it.dto.sender.username == sender }) {
                    return refuse(404, "No hay ninguna solicitud de ese usuario")
                }
                contactsOf(me) += sender
                contactsOf(sender) += me
                ok("Contacto añadido")
            }
            path == "/debts" -> {
                val debt = read(body, CreateDebtDTO::class.java)
                if (!(debt.amount > 0)) return refuse(400, "La cantidad debe ser un número positivo")
                if (debt.debtorUsername !in contactsOf(me)) return refuse(400, "El deudor no es uno de tus contactos")
                debts += Debt(++lastId, me, debt, LocalDate.now().toString())
                notify(debt.debtorUsername, me, "ha anotado que le debes ${debt.amount} €: ${debt.description}", false)
                ok("Deuda guardada")
            }
            path == "/debts/current" -> 200 to unpaid.filter { me == it.creditor || me == it.debt.debtorUsername }.map { it.from(me) }
            path.startsWith("/debts/history/") -> 200 to debts
                .filter { setOf(it.creditor, it.debt.debtorUsername) == setOf(me, other) }
                .map { it.from(me) }
            else -> refuse(404, "No existe $path")
        }
    }
}
