package com.example.tfgapp.service

import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import retrofit2.Retrofit

object RetrofitService : KoinComponent {
    private val retrofitBackEnd: Retrofit by inject(named("urlBackend"))

    /**
     * The backend's calls, each sending the given JWT as a bearer token.
     */
    fun contactsCallsJwt(token: String): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }
            .build()
        return retrofitBackEnd.newBuilder().client(client).build().create(ApiService::class.java)
    }
}
