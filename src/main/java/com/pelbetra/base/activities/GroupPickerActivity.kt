/*
 * Lets the user pick a group from a list and save it, driven by a Mobius loop built from the
 * presenter's update and router. Adapter selections become GroupPicked events and the save button
 * sends GroupSaved, both pushed into the presenter's eventSource. The loop's models flow back
 * through connectViews into the adapter and the save button. close and groupPicked finish with an
 * OK result, adding a group_id extra when there is a group.
 */
package com.pelbetra.base.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelbetra.base.adapters.GroupPickerAdapter
import com.pelbetra.base.databinding.ActivityGroupPickerBinding
import com.pelbetra.base.models.Group
import com.pelbetra.base.presenters.GroupPickerPresenter.Event
import com.pelbetra.base.presenters.GroupPickerPresenter.Model
import com.pelbetra.base.presenters.GroupPickerPresenterContract
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxConnectables
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class GroupPickerActivity @Inject constructor() : InjectedActivity<GroupPickerPresenterContract>(),
    GroupPickerViewContract, GroupPickerAdapter.Listener {

    companion object {
        const val TAG = "GroupPickerActivity"
        const val EXTRA_GROUP_ID = "GroupPickerActivity.group_id"
    }

    val binding by lazy {
        ActivityGroupPickerBinding.inflate(layoutInflater)
    }
    /**
     * Built lazily, so it must first be read after injection; it starts from an empty Model, with
     * initial effects from presenter.init using the current user id and the launch group id.
     */
    val loop: MobiusLoop.Controller<Model, Event> by lazy {
        MobiusAndroid.controller(
            RxMobius.loop(presenter.update(), presenter.router())
                .eventSource(RxEventSources.fromObservables(presenter.eventSource))
                .logger(AndroidLogger.tag(TAG)),
            Model(),
            presenter.init(currentUser.id, launchGroupId)
        )
    }

    /**
     * Null when the activity was started without a group id.
     */
    val launchGroupId by lazy { intent.getStringExtra(EXTRA_GROUP_ID)}
    val adapter: GroupPickerAdapter by lazy { GroupPickerAdapter(this, currentCommunity)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewComponent.inject(this)
        presenter.onViewAttached(this)
        setUpRecyclerView()
        setUpButton()
        // The views are connected before the loop starts; the isRunning check keeps a running loop
        // from being started again.
        loop.connect(RxConnectables.fromTransformer(this::connectViews))

        if (!loop.isRunning) {
            loop.start()
        }
    }

    override fun onDestroy() {
        // A Mobius controller has to be stopped before it can be disconnected.
        if (loop.isRunning) {
            loop.stop()
            loop.disconnect()
        }
        super.onDestroy()
    }

    /**
     * Renders each model by pushing the selection and groups into the adapter and enabling save
     * only when the selection differs from the launch group. For example, launchId "a" with
     * selectedId "a" leaves save disabled. It emits no events itself; disposing the returned empty
     * observable disposes the model subscription.
     */
    fun connectViews(models: Observable<Model>): Observable<Event> {
        val disposable = CompositeDisposable()
        disposable.add(models.subscribe {
            adapter.setSelectedId(it.selectedId)
            adapter.addAll(it.groups)
            val isSaveEnabled = it.selectedId != it.launchId
            binding.activityGroupPickerSave.apply {
                isEnabled = isSaveEnabled
                setBackgroundColor(Color.parseColor(if (isSaveEnabled) "#222426" else "#E2E4E6"))
            }
        })
        return Observable.empty<Event>().doOnDispose(disposable::dispose)
    }

    override fun close() {
        val intent = Intent()
        // Without a launch group, the result carries no group_id extra.
        launchGroupId?.let { intent.putExtra("group_id", it) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Callback from the adapter
    override fun selectionChanged(group: Group?) {
        // A null group is passed through unchanged inside the GroupPicked event.
        presenter.eventSource.accept(Event.GroupPicked(group))
    }

    override fun groupPicked(group: Group?) {
        val intent = Intent()
        group?.let { intent.putExtra("group_id", it.id) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setUpRecyclerView() {
        adapter.setListener(this)
        binding.activityGroupPickerRecyclerView.run {
            layoutManager = LinearLayoutManager(this@GroupPickerActivity)
            adapter = this@GroupPickerActivity.adapter
        }
    }

    private fun setUpButton() {
        // Saving only sends an event; the loop decides what follows.
        binding.activityGroupPickerSave.setOnClickListener { presenter.eventSource.accept(Event.GroupSaved) }
    }
}
