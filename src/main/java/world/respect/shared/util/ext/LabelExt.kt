package world.respect.shared.util.ext

import org.jetbrains.compose.resources.StringResource
import world.respect.datalayer.school.model.PersonGenderEnum
import world.respect.datalayer.school.model.PersonRoleEnum
import world.respect.shared.generated.resources.Res

// Each label's key in the strings file is its enum value's name in lower case.
val PersonRoleEnum.label: StringResource get() = Res.strings.getValue(name.lowercase())

/**
 * The lookup throws NoSuchElementException if the strings file lacks a value's key.
 */
val PersonGenderEnum.label: StringResource get() = Res.strings.getValue(name.lowercase())
