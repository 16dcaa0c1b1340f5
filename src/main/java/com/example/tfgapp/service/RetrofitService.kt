package com.example.tfgapp.service

import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import retrofit2.Retrofit

object RetrofitService : KoinComponent {
    private val retrofitBackEnd: Retrofit by inject(named("urlBackend"))

    // Each call's client is built from this one, so all of them share its connections and threads.
    private val baseClient = OkHttpClient()

    /**
     * The backend's calls, each sending the given JWT as a bearer token.
     */
    fun contactsCallsJwt(token: String): ApiService {
        val client = baseClient.newBuilder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }
            .build()
        return retrofitBackEnd.newBuilder().client(client).build().create(ApiService::class.java)
    }
}
