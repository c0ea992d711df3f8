/*
 * Screen where the user edits a name for a direct-message conversation among the user ids passed
 * in the intent, run as a Mobius loop. The presenter supplies the update function, effect router,
 * an extra event source and the first effects from those ids. The activity renders each model as
 * progress visibility and input text, and turns Save clicks into name update events. The presenter
 * reports success through saved(), which closes the screen. Injection and onViewAttached must
 * happen in onCreate before the lazy loop is first read, because building it reads presenter.
 */
package com.pelbetra.base.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.pelbetra.base.R
import com.pelbetra.base.databinding.ActivityDirectMessagingNameBinding
import com.pelbetra.base.presenters.DirectMessagingNamePresenter
import com.pelbetra.base.presenters.DirectMessagingNamePresenterContract
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.views.settings.SettingsDividerViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxConnectables
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class DirectMessagingNameActivity:
    InjectedActivity<DirectMessagingNamePresenterContract>(),
    DirectMessagingNameViewContract {
    companion object {
        const val TAG = "DirectMessagingNameActivity"
        const val USER_IDS = "DirectMessagingNameActivity.extra_user_ids"
    }

    val binding by lazy {
        ActivityDirectMessagingNameBinding.inflate(layoutInflater)
    }

    /**
     * Read once on first access; a missing extra becomes an empty list, which is still passed to
     * presenter.init.
     */
    val userIds: List<String> by lazy {
        intent.getStringArrayListExtra(USER_IDS) ?: emptyList()
    }

    /**
     * Starts from a default Model; init(userIds) decides the first model and effects, so loading
     * state comes from the presenter.
     */
    val loop: MobiusLoop.Controller<DirectMessagingNamePresenter.Model, DirectMessagingNamePresenter.Event> by lazy {
        RxMobius
            .loop(
                presenter.update(),
                presenter.router()
            )
            .eventSource(
                RxEventSources.fromObservables(
                    presenter.eventSource
                )
            )
            .logger(AndroidLogger.tag(TAG))
            .let {
                MobiusAndroid.controller(
                    it,
                    DirectMessagingNamePresenter.Model(),
                    presenter.init(userIds)
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewComponent.inject(this)
        presenter.onViewAttached(this)

        setUpViews()

        loop.connect(RxConnectables.fromTransformer(::connectViews))

        // connect comes first because the loop needs the view connection before it starts.
        if (!loop.isRunning) loop.start()
    }

    override fun onDestroy() {
        // Stops before disconnecting, since the controller disconnects only a stopped loop; if it
        // never ran, both calls are skipped.
        if (loop.isRunning) {
            loop.stop()
            loop.disconnect()
        }

        super.onDestroy()
    }

    fun connectViews(
        models: Observable<DirectMessagingNamePresenter.Model>
    ): Observable<DirectMessagingNamePresenter.Event> {
        // Holds the model subscription so that disposing the returned event stream, which happens
        // when the loop disconnects, also stops rendering.
        val disposable = CompositeDisposable()

        disposable.add(models.subscribe { model ->
            binding.let {
                it.activityDirectMessagingNameProgress.visibility =
                    if (model.isLoading) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                it.activityDirectMessagingNameFieldInput.run {
                    setText(model.name)
                    // Resetting the text moves the cursor to the start, so it is put back at the
                    // end; for the name "Team" the cursor goes to 4.
                    setSelection(length())
                }
            }
        })

        return Observable.mergeArray<DirectMessagingNamePresenter.Event>(
            RxView.clicks(binding.activityDirectMessagingNameSave)
                .map {
                    // Reads the input text at click time rather than taking the name from the last
                    // model.
                    DirectMessagingNamePresenter.Event.NameUpdateRequested(
                        binding.activityDirectMessagingNameFieldInput.text.toString()
                    )
                }
        )
            .doOnDispose(disposable::dispose)
    }

    override fun saved() {
        finish()
    }

    private fun setUpViews() {
        binding.activityDirectMessagingNameLayout.apply {
            // Translates the members label for the current community and device locale, then
            // inserts it into the subtitle.
            val memberText =
                currentCommunity.getTranslation(
                    getString(R.string.members),
                    AndroidUtils.getLocale(this@DirectMessagingNameActivity)
                )

            // Indices 0 and 1 put the title and then the divider before any children the layout
            // already has.
            addView(
                SettingsTitleViewHolder.inflate(this).apply {
                    setButtonIcon(R.drawable.ic_arrow_back_light)
                    setButtonCallback { finish() }
                    setTitle(getString(R.string.activity_direct_messaging_name_title))
                    setSubtitle(
                        getString(
                            R.string.activity_direct_messaging_name_subtitle,
                            memberText
                        )
                    )
                }.itemView, 0
            )

            addView(
                SettingsDividerViewHolder.inflate(this).apply {
                    setUp(20, 45)
                }.itemView, 1
            )
        }

        binding.activityDirectMessagingNameFieldInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Colours the Save button the first time the input gains focus; losing focus does
                // not restore the colour.
                binding.activityDirectMessagingNameSave.setBackgroundColor(Color.parseColor("#222426"))
            }
        }
    }
}
