package com.alvetec.domain.domain.repository.auth

import com.alvetec.domain.domain.model.auth.AuthData

/**
 * Covers sign-in, registration, password recovery and token storage. All calls suspend except
 * isRefreshing and getAuthData.
 */
interface AuthRepository {
    // Получение данных авторизации
    val isRefreshing: Boolean

    /**
     * Nullable. signIn instead returns non-null AuthData, so its failures cannot come back as a
     * null result.
     */
    fun getAuthData(): AuthData?

    // Вход в аккаунт
    suspend fun signIn(email: String, password: String): AuthData

    // Регистрация
    suspend fun register(promoCode: String, username: String, firstName: String, lastName: String, email: String, password: String)

    // Проверка промокода
    suspend fun checkPromo(promo: String)

    // Восстановление пароля. Шаг 1 - запрос
    suspend fun recoverPasswordRequest(email: String)

    // Восстановление пароля. Шаг 2 - сброс пароля
    suspend fun recoverPasswordReset(token: String, password: String): String

    // Сохранить данные авторизации
    suspend fun saveAuthData(authData: AuthData)

    // Удалить данные авторизации
    suspend fun deleteAuthData()

    // Обновить токен
    suspend fun refreshToken(): AuthData?

    // Восстановление пароля по email
    suspend fun recoverPassword(email: String)
}
