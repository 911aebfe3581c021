/*
 * Enumerates the social sign-in providers: Facebook, Google and Apple.
 */
package com.alvetec.domain.domain.usecase.auth

enum class SocialNetwork {
    FACEBOOK,
    GOOGLE,
    APPLE
}
