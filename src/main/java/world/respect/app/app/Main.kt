/*
 * Shows a person's details in a desktop window, reading the persons from a JSON file and keeping
 * navigation in an in-memory back stack of routes. The last route picks the top bar title and, for
 * a person route, the body. The view model pushes routes with backStack::add and calls dial for
 * phone numbers, and the back button pops the stack.
 */
package world.respect.app.app

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import java.awt.Desktop
import java.io.File
import java.net.URI
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.stringResource
import world.respect.app.view.person.detail.PersonDetailScreen
import world.respect.datalayer.db.school.ext.fullName
import world.respect.datalayer.school.model.Person
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.change_history
import world.respect.shared.generated.resources.create_account
import world.respect.shared.generated.resources.manage_account
import world.respect.shared.navigation.ChangeHistory
import world.respect.shared.navigation.CreateAccount
import world.respect.shared.navigation.ManageAccount
import world.respect.shared.navigation.PersonDetail
import world.respect.shared.navigation.RespectAppRoute
import world.respect.shared.viewmodel.person.detail.PersonDetailViewModel

fun main(args: Array<String>) {
    // At least two arguments are needed: a missing args[0] throws here, and a missing args[1]
    // throws when App is first composed.
    val persons = Json.decodeFromString<List<Person>>(File(args[0]).readText())
    application {
        Window(onCloseRequest = ::exitApplication, title = "RESPECT") {
            MaterialTheme {
                App(persons, args[1])
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun App(persons: List<Person>, guid: String) {
    // Starts with one entry that is never popped, because the back button only shows when the
    // stack holds more than one entry, so last() always has an element.
    val backStack = remember { mutableStateListOf<RespectAppRoute>(PersonDetail(guid)) }
    val route = backStack.last()
    Column {
        // The when is exhaustive over the sealed route type, so a new route needs its own branch
        // here. A guid with no matching person gives an empty title.
        TopAppBar(
            title = {
                Text(
                    when (route) {
                        is PersonDetail -> persons.firstOrNull { it.guid == route.guid }?.fullName() ?: ""
                        is ManageAccount -> stringResource(Res.string.manage_account)
                        is CreateAccount -> stringResource(Res.string.create_account)
                        is ChangeHistory -> stringResource(Res.string.change_history)
                    }
                )
            },
            navigationIcon = {
                if (backStack.size > 1) {
                    IconButton(onClick = { backStack.removeAt(backStack.lastIndex) }, content = ComposableSingletons.navigateBackIcon)
                }
            },
        )
        if (route is PersonDetail) {
            // Routes other than PersonDetail show only the top bar. remember is keyed on the
            // route, so the view model is rebuilt only when the top route changes to a different
            // value.
            PersonDetailScreen(remember(route) { PersonDetailViewModel(route.guid, persons, backStack::add, ::dial) })
        }
    }
}

/**
 * Opens a tel URI, for example tel:+221700000001, with the desktop handler. If the platform has no
 * desktop support or browsing fails, the stack trace is printed and the call returns normally.
 */
private fun dial(phoneNumber: String) {
    runCatching { Desktop.getDesktop().browse(URI("tel", phoneNumber, null)) }.onFailure { it.printStackTrace() }
}
