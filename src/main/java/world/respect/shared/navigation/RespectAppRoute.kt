/*
 * Closed set of screens, each for one person's guid. Routes are data classes, so they compare by
 * value.
 */
package world.respect.shared.navigation

sealed interface RespectAppRoute

data class PersonDetail(val guid: String) : RespectAppRoute

data class ManageAccount(val guid: String) : RespectAppRoute

data class CreateAccount(val guid: String) : RespectAppRoute

data class ChangeHistory(val guid: String) : RespectAppRoute
