/*
 * Unchecked exception that carries a phone number and includes it in its message.
 */
package se.dravavia.tesapp.tesrest

class MultipleUsersLoggedInException(val phoneNumber: String): RuntimeException("User with phone number: $phoneNumber logged in")
