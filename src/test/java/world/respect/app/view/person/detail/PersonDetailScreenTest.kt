/*
 * Checks the person detail screen against the example persons file, with navigate and dial
 * replaced by recorders, so each click is checked as a recorded route or number. A third test
 * checks App's real back stack by opening a family member and going back.
 */
package world.respect.app.view.person.detail

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import world.respect.app.app.App
import world.respect.datalayer.school.model.Person
import world.respect.shared.navigation.ChangeHistory
import world.respect.shared.navigation.CreateAccount
import world.respect.shared.navigation.ManageAccount
import world.respect.shared.navigation.PersonDetail
import world.respect.shared.navigation.RespectAppRoute
import world.respect.shared.viewmodel.person.detail.PersonDetailViewModel

// The example persons file: a student (1) with a parent (2, who has a username) and a teacher (3).
private val examplePersons = Json.decodeFromString<List<Person>>(File("src/main/resources/persons.json").readText())

class PersonDetailScreenTest {

    @get:Rule
    val rule = createComposeRule()

    // The recorders never change the shown screen, so every click in a test acts on the first
    // person's screen.
    private val navigated = mutableListOf<RespectAppRoute>()

    private val dialed = mutableListOf<String>()

    // Call this once per test, because a compose rule accepts setContent only once.
    private fun show(guid: String) = rule.setContent {
        PersonDetailScreen(PersonDetailViewModel(guid, examplePersons, navigated::add, dialed::add))
    }

    @Test
    fun personWithoutAccountShowsDetailsAndNavigates() {
        show("1")
        // Covers the role, gender and email labels and the parent's full name. The date of birth
        // appears in ISO form.
        listOf("Student", "Female", "2012-03-04", "amina@school.example", "Moussa Diallo").forEach {
            rule.onNodeWithText(it).assertExists()
        }
        rule.onNodeWithText("Manage account").assertDoesNotExist()
        // The clicks happen in the same order as the expected navigated list. The phone number
        // goes to dialed, not to navigated.
        rule.onNodeWithText("Awa Sow").performClick()
        rule.onNodeWithText("Create account").performClick()
        rule.onNodeWithText("Change history").performClick()
        rule.onNodeWithText("+221700000001").performClick()
        assertEquals(listOf(PersonDetail("3"), CreateAccount("1"), ChangeHistory("1")), navigated)
        assertEquals(listOf("+221700000001"), dialed)
    }

    @Test
    fun personWithAccountShowsUsernameAndManageAccount() {
        show("2")
        // Person 2 has a username, so the username is shown and Manage account is offered instead
        // of Create account.
        rule.onNodeWithText("moussa").assertExists()
        rule.onNodeWithText("Create account").assertDoesNotExist()
        rule.onNodeWithText("").assertDoesNotExist()
        rule.onNodeWithText("Manage account").performClick()
        assertEquals(listOf(ManageAccount("2")), navigated)
    }

    @Test
    fun appOpensFamilyMemberAndGoesBack() {
        rule.setContent { App(examplePersons, "1") }
        // Pushes PersonDetail("3"). Only the last route is rendered, so the student's name
        // disappears and the title shows Awa Sow.
        rule.onNodeWithText("Awa Sow").performClick()
        rule.onNodeWithText("Amina Diallo").assertDoesNotExist()
        rule.onNodeWithText("Awa Sow").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Amina Diallo").assertExists()
        // Back at the single root entry, the back button is hidden again.
        rule.onNodeWithContentDescription("Back").assertDoesNotExist()
    }
}
