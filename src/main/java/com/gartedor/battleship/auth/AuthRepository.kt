package com.gartedor.battleship.auth

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.tasks.await

@Singleton
class AuthRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val db: FirebaseFirestore
) {

    // The buffer lets tryEmit succeed without suspending while a collector is busy.
    private val _profileChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val profileChanged: SharedFlow<Unit> = _profileChanged.asSharedFlow()

    fun notifyProfileChanged() {
        _profileChanged.tryEmit(Unit)
    }

    fun logout() {
        auth.signOut()
    }

    /**
     * Throws the Firebase exception when the sign-in fails.
     */
    suspend fun login(email: String, password: String) {
        auth.signInWithEmailAndPassword(email, password).await()
    }

    /**
     * Creates the auth user and its users/{uid} document, then signs out again, so a successful
     * registration does not leave the user logged in.
     */
    suspend fun register(username: String, email: String, password: String) {
        val result = auth.createUserWithEmailAndPassword(email, password).await()
        val user = result.user ?: throw IllegalStateException("No user after registration")

        user.updateProfile(
            UserProfileChangeRequest.Builder()
                .setDisplayName(username)
                .build()
        ).await()

        db.collection("users")
            .document(user.uid)
            .set(mapOf("name" to username, "wins" to 0))
            .await()

        auth.signOut()
    }
}
