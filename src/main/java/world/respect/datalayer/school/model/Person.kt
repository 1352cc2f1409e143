/*
 * Serializable person record decoded from JSON by the app and the tests. Properties without
 * defaults must be present in the JSON. Family members are stored only as guids, which the view
 * model resolves against the same list.
 */
package world.respect.datalayer.school.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class Person(
    val guid: String,
    val givenName: String,
    val familyName: String,
    val username: String? = null,
    val gender: PersonGenderEnum = PersonGenderEnum.UNSPECIFIED,
    val dateOfBirth: LocalDate? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val roles: List<PersonRole> = emptyList(),
    val familyMemberGuids: List<String> = emptyList(),
)

@Serializable
data class PersonRole(val roleEnum: PersonRoleEnum)

enum class PersonRoleEnum { STUDENT, TEACHER, PARENT, ADMIN }

enum class PersonGenderEnum { MALE, FEMALE, OTHER, UNSPECIFIED }
