package com.raltetra.fetangebeya.common

/** The state of a store save as NewStoreActivity's observers read it. */
sealed class ProgressState {
    object Loading : ProgressState()
    class Error(val error: Throwable) : ProgressState()
    class Data<T>(val data: T?) : ProgressState()
}
