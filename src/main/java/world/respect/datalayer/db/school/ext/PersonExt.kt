/*
 * Joins the given name and the family name with one space, for example Amina Diallo.
 */
package world.respect.datalayer.db.school.ext

import world.respect.datalayer.school.model.Person

fun Person.fullName() = "$givenName $familyName"
