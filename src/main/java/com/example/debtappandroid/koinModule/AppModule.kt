/*
 * Builds the Koin dependency graph for the app, where each screen gets a chain of remote data
 * source, repository, use case and view model, wired by get() calls that Koin resolves by type.
 * Most bindings are singletons, and view models are declared with the viewModel DSL. Several use
 * cases also take a token dependency resolved by type from this graph. Two Retrofit clients share
 * one type and are told apart only by their qualifiers, so any get() that wants a Retrofit must
 * name one.
 */
package com.example.debtappandroid.koinModule

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.MutableLiveData
import com.example.debtappandroid.commonViewModel.ManageTokenViewModel
import com.example.debtappandroid.dataSource.CurrentDebtsRemoteDataSource
import com.example.debtappandroid.dataSource.LoginRemoteDataSource
import com.example.debtappandroid.dataSource.MainMenuRemoteDataSource
import com.example.debtappandroid.dataSource.ManageContactsRemoteDataSource
import com.example.debtappandroid.dataSource.RegisterRemoteDataSource
import com.example.debtappandroid.dataSource.SaveDebtRemoteDataSource
import com.example.debtappandroid.repository.CurrentDebtsRepository
import com.example.debtappandroid.repository.LoginRepository
import com.example.debtappandroid.repository.MainMenuRepository
import com.example.debtappandroid.repository.ManageContactsRepository
import com.example.debtappandroid.repository.RepositoryRegister
import com.example.debtappandroid.repository.SaveDebtRepository
import com.example.debtappandroid.ui.screens.currentDebts.CurrentDebtsViewModel
import com.example.debtappandroid.ui.screens.historyContactDebts.HistoryContactDebtsViewModel
import com.example.debtappandroid.ui.screens.login.LoginViewModel
import com.example.debtappandroid.ui.screens.mainMenu.MainMenuViewModel
import com.example.debtappandroid.ui.screens.manageContacts.ManageContactsViewModel
import com.example.debtappandroid.ui.screens.register.RegisterViewModel
import com.example.debtappandroid.ui.screens.saveDebt.SaveDebtViewModel
import com.example.debtappandroid.useCase.CurrentDebtsUseCase
import com.example.debtappandroid.useCase.SaveDebtUseCase
import com.example.debtappandroid.useCase.UseCaseLogin
import com.example.debtappandroid.useCase.UseCaseMainMenu
import com.example.debtappandroid.useCase.UseCaseManageContact
import com.example.debtappandroid.useCase.UseCaseRegister
import kotlin.properties.ReadOnlyProperty
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val appModule = module {

    // The value is seeded with an empty string before any observer reads it, so readers start from
    // a non-null value. The binding is keyed only by its type, so every
    // get<MutableLiveData<String>>() in the graph receives this same instance.
    single<MutableLiveData<String>> {
        val mutableLiveData = MutableLiveData<String>()
        mutableLiveData.value = ""
        mutableLiveData
    }

    // Each ManageTokenViewModel built here wraps the one shared live data above, so a token
    // written through one instance is visible through the others.
    viewModel { ManageTokenViewModel(get<MutableLiveData<String>>()) }

    // The base URL is read from the JVM system property of the same name and falls back to the
    // literal default when that property is unset. Retrofit rejects a base URL that does not end
    // with a slash.
    single<Retrofit>(named("urlFastApi")) {
        Retrofit.Builder()
            .baseUrl(System.getProperty("urlFastApi", "http://192.168.0.128:8003/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    // This client is built the same way as the other one. Because both clients have type Retrofit,
    // passing the wrong qualifier to a get() would still compile and would send calls to the other
    // server.
    single<Retrofit>(named("urlBackend")) {
        Retrofit.Builder()
            .baseUrl(System.getProperty("urlBackend", "https://api.debtapp.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    // This binding holds the property delegate returned by preferencesDataStore, not the DataStore
    // itself, so a consumer must apply it to a Context to reach the store.
    single<ReadOnlyProperty<Context, DataStore<Preferences>>> {
        preferencesDataStore(name = "preferences")
    }

    single {
        LoginRemoteDataSource(
            retrofit = get(named("urlBackend"))
        )
    }

    single {
        LoginRepository(
            loginRemoteDataSource = get()
        )
    }

    single {
        UseCaseLogin(
            loginRepository = get(),
            manageToken = get()
        )
    }

    viewModel {
        LoginViewModel(useCaseLogin = get())
    }

    // This is the only binding that takes both Retrofit clients, one under each qualifier.
    single {
        RegisterRemoteDataSource(
            retrofit = get(named("urlFastApi")),
            retrofitBackEnd = get(named("urlBackend")),
        )
    }

    single {
        RepositoryRegister(
            registerRemoteDataSource = get()
        )
    }

    single {
        UseCaseRegister(
            registerRepository = get()
        )
    }

    viewModel {
        RegisterViewModel(
            useCaseRegister = get()
        )
    }

    single {
        // This data source is built with no arguments, unlike the login and register data sources,
        // so it receives no Retrofit from this module.
        ManageContactsRemoteDataSource()
    }

    single {
        ManageContactsRepository(manageContactsRemoteDataSource = get())
    }

    single {
        UseCaseManageContact(
            contactsRepository = get(),
            manageToken = get()
        )
    }

    viewModel {
        ManageContactsViewModel(
            useCaseManageContact = get()
        )
    }

    // This use case is declared before its repository and data source. Koin resolves get() only
    // when an instance is first requested, so the order of declarations inside the module does not
    // matter.
    single {
        UseCaseMainMenu(
            manageToken = get(),
            mainMenuRepository = get()
        )
    }

    single {
        MainMenuRepository(
            mainMenuRemoteDataSource = get()
        )
    }

    single {
        MainMenuRemoteDataSource()
    }

    viewModel {
        MainMenuViewModel(
            useCaseManageContact = get(),
            useCaseMainMenu = get()
        )
    }

    single {
        SaveDebtUseCase(
            manageTokenViewModel = get(),
            saveDebtRepository = get()
        )
    }

    single {
        SaveDebtRepository(
            saveDebtRemoteDataSource = get()
        )
    }

    single {
        SaveDebtRemoteDataSource()
    }

    viewModel {
        SaveDebtViewModel(
            saveDebtUseCase = get(),
            useCaseManageContact = get()
        )
    }

    single {
        CurrentDebtsUseCase(
            manageTokenViewModel = get(),
            currentDebtsRepository = get()
        )
    }

    single {
        CurrentDebtsRepository(
            currentDebtsRemoteDataSource = get()
        )
    }

    single {
        CurrentDebtsRemoteDataSource()
    }

    // The history view model below gets currentDebts by type from the graph but takes its contact
    // string from the caller's parameters, so requesting it without a String parameter fails at
    // resolution.
    viewModel {
        CurrentDebtsViewModel(
            currentDebtsUseCase = get(),
        )
    }

    // The contact is passed in as the first injection parameter
    viewModel { (contact: String) ->
        HistoryContactDebtsViewModel(
            currentDebts = get(),
            getHistoryDebts = contact
        )
    }

}
