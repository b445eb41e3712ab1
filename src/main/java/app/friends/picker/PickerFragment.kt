/*
 * Builds the picker screen in code from the request stored in the host activity's intent, then
 * connects it to an activity-scoped view model. onCreateView reads the counts and flags, inflates
 * the container, and adds the optional search bar, the optional picked-friends strip and the
 * indexed friend list to the footer in that order. onViewCreated attaches the LiveData observers
 * and builds the items only when the view model has none yet. onViewStateRestored attaches the
 * search watcher last.
 */
package app.friends.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.friendpicker2.FriendPickerViewModel
import app.friends.databinding.ButtonRowBinding
import app.friends.databinding.ContainerBinding
import app.friends.databinding.DualListBinding
import app.friends.databinding.ImageRowBinding
import app.friends.databinding.SearchBarBinding
import app.friends.databinding.SideIndexListBinding
import app.friends.listeners.FriendListAdapter
import app.friends.listeners.PickedFriendAdapter
import com.kakao.sdk.partner.friend.model.RequestMultiPickerParams
import com.kakao.sdk.partner.friend.model.RequestPickerParams
import com.kakao.sdk.v2.partner.friend.R

/**
 * 친구 피커 화면입니다. 검색창, 선택한 친구 목록, 인덱스가 달린 친구 목록과 확인 버튼을 보여줍니다.
 */
internal class PickerFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it, or pickedBar, before that throws.
     */
    lateinit var binding: ContainerBinding
    val pickedBar: ButtonRowBinding?
        get() = binding.buttonRow
    /**
     * Stays null unless params.enableSearch is true.
     */
    var searchBar: SearchBarBinding? = null
    /**
     * Stays null unless a multi picker asks to show picked friends.
     */
    var dualList: DualListBinding? = null
    var sideIndexList: SideIndexListBinding? = null
    lateinit var pickedAdapter: PickedFriendAdapter
    lateinit var friendListAdapter: FriendListAdapter
    lateinit var viewModel: FriendPickerViewModel
    /**
     * Both counts stay 1 for a single picker and for any request that is not a multi picker.
     */
    @JvmField
    var minPickableCount = 1
    /**
     * Read once when FriendListAdapter is built, so it must be set before that point, as the code
     * below does.
     */
    var maxPickableCount = 1
    var showSideIndex = false
    /**
     * Depends on viewModel, so it is usable only after onCreateView.
     */
    val hasHeaderRow: Boolean
        get() = viewModel.showMyProfile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, so it and its selection outlive this fragment's views, for
        // example across a rotation.
        viewModel = ViewModelProvider(requireActivity()).get(FriendPickerViewModel::class.java)
        // The picker cannot run without the bundle and its params; if either is missing, this
        // throws.
        val bundle = requireActivity().intent.getBundleExtra("key.bundle")!!
        val params = bundle.getParcelable<RequestPickerParams>("key.param")!!
        // A single picker picks one friend; a multi picker takes its counts from its params.
        val multi = (params as? RequestMultiPickerParams)?.takeUnless { bundle.getBoolean("key.issingle") }
        if (multi != null) {
            minPickableCount = multi.minPickableCount!!
            maxPickableCount = multi.maxPickableCount!!
        }
        // A null enableIndex counts as off.
        showSideIndex = params.enableIndex == true
        requireActivity().title = params.title

        val root = inflater.inflate(R.layout.container, container, false) as ConstraintLayout
        val emptyView = root.findViewById<ConstraintLayout>(R.id.header)
        val buttonRow = root.findViewById<ConstraintLayout>(R.id.buttonRow)
        binding = ContainerBinding(
            root,
            ImageRowBinding(emptyView, emptyView.findViewById<ImageView>(R.id.image).apply { setImageResource(R.drawable.empty_friends) }),
            ButtonRowBinding(buttonRow, buttonRow.findViewById(R.id.layout), buttonRow.findViewById(R.id.text), buttonRow.findViewById(R.id.button)),
            root.findViewById(R.id.footer)
        )
        binding.buttonRow.confirmButton.setOnClickListener(ConfirmClickListener(this))
        buttonRow.findViewById<View>(R.id.cancel).setOnClickListener(CancelClickListener(this))

        if (params.enableSearch == true) {
            // Inflated against footer for its layout params but not attached; the addView calls
            // fix the order of the footer's children.
            val bar = inflater.inflate(R.layout.search_bar, binding.footer, false) as ConstraintLayout
            searchBar = SearchBarBinding(bar, bar.findViewById(R.id.searchInput), bar.findViewById(R.id.searchBox), bar.findViewById(R.id.icon)).apply {
                searchInput.hint = params.searchPlaceHolder
                icon.setOnClickListener(ClearTextClickListener(this))
            }
            binding.footer.addView(bar)
        }
        // Built even when no strip shows it, from a fresh mutable copy of the selection the view
        // model already holds.
        pickedAdapter = PickedFriendAdapter(true, viewModel.selectedUsers.toMutableList(), FriendDeselectHandler(this))
        if (multi?.showPickedFriend == true) {
            val list = inflater.inflate(R.layout.dual_list, binding.footer, false) as RecyclerView
            // The same RecyclerView serves as both the root and secondaryList.
            dualList = DualListBinding(list, list).apply {
                secondaryList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                secondaryList.adapter = pickedAdapter
            }
            binding.footer.addView(list)
        }
        // Captures maxPickableCount by value, so a later change to the field does not reach the
        // adapter.
        friendListAdapter = FriendListAdapter(maxPickableCount, FriendAddHandler(this), FriendRemoveHandler(this))
        val indexList = inflater.inflate(R.layout.side_index_list, binding.footer, false) as ConstraintLayout
        sideIndexList = SideIndexListBinding(indexList, indexList.findViewById(R.id.friendList), indexList.findViewById(R.id.sideIv)).apply {
            friendList.layoutManager = LinearLayoutManager(context)
            friendList.adapter = friendListAdapter
            // The index list is always built; only its visibility follows showSideIndex.
            sideIndex.visibility = if (showSideIndex) View.VISIBLE else View.GONE
        }
        binding.footer.addView(indexList)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner so that the observers are dropped with the view and a
        // recreated view does not register them twice.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, FriendListObserver(viewModel, this))
        viewModel.selectedUsersLiveData.observe(viewLifecycleOwner, PickedCountObserver(this))
        viewModel.emptyLiveData.observe(viewLifecycleOwner, EmptyViewObserver(this))
        viewModel.searchingLiveData.observe(viewLifecycleOwner, SideIndexScrollObserver(this))
        // The view model outlives a rotation: the list is built once.
        if (viewModel.itemsLiveData.value == null) {
            // Set after the observers are attached, so that they receive these starting values
            // before the first build.
            viewModel.searchingLiveData.value = false
            viewModel.selectedUsersLiveData.value = viewModel.selectedUsers
            viewModel.buildItems()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Restores the saved view state, including the search text that the view model has already
        // searched for.
        super.onViewStateRestored(savedInstanceState)
        // Added after the restored text is back, which the view model has already searched for.
        searchBar?.run { searchInput.addTextChangedListener(SearchTextWatcher(this, this@PickerFragment)) }
    }
}
