package com.example.debtappandroid.commonViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ManageTokenViewModel(private val jwToken: MutableLiveData<String>) : ViewModel() {


    /**
     * Never null: reads give an empty string until a token is set. Assigning uses
     * LiveData.setValue, so set only from the main thread.
     */
    var token: String
        get() = jwToken.value ?: ""  // Return empty string if the token is null
        set(newToken) {
            // Assign the new value to the LiveData
            jwToken.value = newToken
        }
}
