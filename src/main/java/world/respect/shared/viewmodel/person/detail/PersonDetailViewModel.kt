/*
 * Looks up one person by guid and derives a fixed UI state for the detail screen: the person,
 * their resolved family members and which account buttons to show. The click handlers only forward
 * a route to navigate or the phone number to dial, so navigation and dialing stay with the caller.
 */
package world.respect.shared.viewmodel.person.detail

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import world.respect.datalayer.school.model.Person
import world.respect.shared.navigation.ChangeHistory
import world.respect.shared.navigation.CreateAccount
import world.respect.shared.navigation.ManageAccount
import world.respect.shared.navigation.PersonDetail
import world.respect.shared.navigation.RespectAppRoute

data class PersonDetailUiState(
    val person: Person?,
    val familyMembers: List<Person>,
    val manageAccountVisible: Boolean,
    val createAccountVisible: Boolean,
    val changeHistoryButtonVisible: Boolean,
)

class PersonDetailViewModel(
    private val guid: String,
    persons: List<Person>,
    private val navigate: (RespectAppRoute) -> Unit,
    private val dial: (String) -> Unit,
) {
    /**
     * When two persons share a guid, the last one in the list is kept.
     */
    private val personsByGuid = persons.associateBy { it.guid }

    private val person = personsByGuid[guid]

    /**
     * Computed once and never updated. Family guids that are not in the list are dropped. An
     * unknown person gives no family, and all three flags are false.
     */
    val uiState: StateFlow<PersonDetailUiState> = MutableStateFlow(
        PersonDetailUiState(
            person = person,
            familyMembers = person?.familyMemberGuids.orEmpty().mapNotNull(personsByGuid::get),
            manageAccountVisible = person?.username != null,
            createAccountVisible = person != null && person.username == null,
            changeHistoryButtonVisible = person != null,
        )
    )

    fun navigateToManageAccount() = navigate(ManageAccount(guid))

    fun onClickCreateAccount() = navigate(CreateAccount(guid))

    fun onClickChangeHistoryButton() = navigate(ChangeHistory(guid))

    /**
     * Navigates to the guid passed as the parameter, not to the guid of the person being shown.
     */
    fun onClickFamilyMember(guid: String) = navigate(PersonDetail(guid))

    fun onClickPhoneNumber() {
        person?.phoneNumber?.let(dial)
    }
}
