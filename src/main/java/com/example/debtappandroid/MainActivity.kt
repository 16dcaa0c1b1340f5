package com.example.debtappandroid

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.example.debtappandroid.commonViewModel.ManageTokenViewModel
import com.example.debtappandroid.koinModule.appModule
import com.example.debtappandroid.navigation.AppNavigation
import com.example.debtappandroid.ui.theme.AppTfgAndroidTheme
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

class MainActivity : ComponentActivity() {

    private val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "preferences")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTfgAndroidTheme(false) {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {

                    // Resolved from Koin during composition, which only runs after onCreate
                    // returns, so the startKoin call below has finished by then. Scoped to this
                    // activity, so recomposition and configuration changes keep the same token
                    // holder.
                    val manageTokenViewModel : ManageTokenViewModel = getViewModel()
                    AppNavigation(manageTokenViewModel)
                }
            }
        }
        // Registers appModule, which getViewModel above depends on; it can come after setContent
        // only because composition is deferred. Koin outlives a recreated activity, so it starts once.
        if (GlobalContext.getOrNull() == null) startKoin {
            androidLogger() // Logger para Koin
            androidContext(this@MainActivity) // Contexto de Android
            modules(appModule) // Módulos de Koin
        }
    }
}
