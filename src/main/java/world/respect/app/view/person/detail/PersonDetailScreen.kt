/*
 * Renders a scrollable detail page for one person from a PersonDetailUiState. The first
 * PersonDetailScreen collects the view model's state and routes each click callback to a view
 * model method. The second overload is stateless: it only draws the given state and forwards
 * clicks. From top to bottom it shows a row of quick action buttons gated by flags, a divider,
 * optional fields for role, username, gender, date of birth, phone and email, and then a clickable
 * list of family members. When the person is null, the buttons, the divider and an empty gender
 * field still render.
 */
package world.respect.app.view.person.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import world.respect.app.components.RespectDetailField
import world.respect.app.components.RespectPersonAvatar
import world.respect.app.components.RespectQuickActionButton
import world.respect.app.components.defaultItemPadding
import world.respect.datalayer.db.school.ext.fullName
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.change_history
import world.respect.shared.generated.resources.create_account
import world.respect.shared.generated.resources.family_members
import world.respect.shared.generated.resources.manage_account
import world.respect.shared.util.ext.label
import world.respect.shared.viewmodel.person.detail.PersonDetailUiState
import world.respect.shared.viewmodel.person.detail.PersonDetailViewModel

/**
 * Binds the screen to a view model, which keeps the overload below free of the view model so that
 * any state can drive it.
 */
@Composable
fun PersonDetailScreen(
    viewModel: PersonDetailViewModel,
) {
    // Collected as Compose state, so each new state value from the view model recomposes the
    // screen.
    val uiState by viewModel.uiState.collectAsState()
    PersonDetailScreen(
        uiState = uiState,
        onClickManageAccount = {
            viewModel.navigateToManageAccount()
        },
        onClickCreateAccount = {
            viewModel.onClickCreateAccount()
        },
        onClickChangeHistoryButton = {
            viewModel.onClickChangeHistoryButton()
        },
        onClickPhoneNumber = { viewModel.onClickPhoneNumber() },
        onClickFamilyMember = { guid -> viewModel.onClickFamilyMember(guid) }
    )
}


/**
 * Draws only what the given state holds; every user action leaves through one of the callback
 * parameters.
 */
@Composable
fun PersonDetailScreen(
    uiState: PersonDetailUiState,
    onClickManageAccount: () -> Unit,
    onClickCreateAccount: () -> Unit,
    onClickChangeHistoryButton: () -> Unit,
    onClickPhoneNumber: () -> Unit,
    onClickFamilyMember: (String) -> Unit,
) {
    val person = uiState.person
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each button checks only its own flag. If all three are false, the row is empty but
            // the divider below still shows.
            if (uiState.manageAccountVisible){
                RespectQuickActionButton(
                    icon = Icons.Default.Key,
                    onClick = onClickManageAccount,
                    text = stringResource(Res.string.manage_account),
                )
            }
            if (uiState.createAccountVisible) {
                RespectQuickActionButton(
                    icon = Icons.Default.Key,
                    onClick = onClickCreateAccount,
                    text = stringResource(Res.string.create_account),
                )
            }
            if (uiState.changeHistoryButtonVisible)  {
                RespectQuickActionButton(
                    icon = Icons.Default.Replay,
                    onClick = onClickChangeHistoryButton,
                    text = stringResource(Res.string.change_history),
                )
            }
        }
        HorizontalDivider()

        // Only the first role is shown. A null person or an empty roles list gives null, and the
        // role field is skipped.
        val role = person?.roles?.firstOrNull()

        if (role != null){
            RespectDetailField(
                icon = {
                    //No Icon
                },
                text = {
                    Text(
                        text = stringResource(role.roleEnum.label),
                    )
                },
                modifier = Modifier.defaultItemPadding(),
            )
        }

        // Shown only when a username is present; the text lambda reads the property again when it
        // composes.
        if (person?.username != null){
            RespectDetailField(
                icon = {
                    //No icons
                },
                text = {
                    Text(
                        text = person.username!!,
                    )
                },
                modifier = Modifier.defaultItemPadding(),
            )
        }

        // Unlike the other fields, this one is always added. When the person, the gender or its
        // label is null, it holds an empty Text, so a blank row stays in place.
        RespectDetailField(
            icon = {
                //No icons
            },
            text = {
                person?.gender?.label?.let {
                    Text(
                        text = stringResource(it),
                    )
                } ?: Text("")
            },
            modifier = Modifier.defaultItemPadding(),
        )

        // Copied to a local so that the null check also covers the value captured by the text
        // lambda, which shows its toString form.
        val dob = person?.dateOfBirth
        if (dob != null){
            RespectDetailField(
                icon = {
                    //No icons
                },
                text = {
                    Text(
                        text = dob.toString(),
                    )
                },
                modifier = Modifier.defaultItemPadding(),
            )
        }

        // Only null hides this field, so an empty phone string still gives a clickable row; the
        // click callback gets no argument.
        val phoneNumber = person?.phoneNumber
        if (phoneNumber != null) {
            RespectDetailField(
                icon = {  },
                text = { Text(text = phoneNumber) },
                modifier = Modifier
                    .defaultItemPadding()
                    .fillMaxWidth()
                    .clickable { onClickPhoneNumber() }
            )
        }

        val email = person?.email
        // Email needs both a value and non-blank text, so "  " is skipped, whereas the same value
        // as a phone number would be shown.
        if (email?.isNotBlank() == true) {
            RespectDetailField(
                icon = {  },
                text = { Text(text = email) },
                modifier = Modifier.defaultItemPadding()
            )
        }

        // Family Connections
        if (uiState.familyMembers.isNotEmpty()) {
            // The heading and the list appear only when there is at least one family member.
            Text(
                text = stringResource(Res.string.family_members),
                modifier = Modifier.defaultItemPadding(),
                style = MaterialTheme.typography.bodySmall,
            )
            // Each member becomes a row whose avatar and headline both use fullName(); tapping it
            // passes that member's guid to onClickFamilyMember.
            uiState.familyMembers.forEach { familyPerson ->
                ListItem(
                    modifier = Modifier
                        .clickable { onClickFamilyMember(familyPerson.guid) },
                    headlineContent = {
                        Text(familyPerson.fullName())
                    },
                    leadingContent = {
                        RespectPersonAvatar(familyPerson.fullName())
                    }
                )
            }
        }
    }
}
