/*
 * Runs a full-screen search screen. The standard toolbar is hidden and replaced by a custom one
 * holding a text field, and every edit of that field posts a SearchTermChangedEvent on an Otto
 * bus. The activity itself is registered on the bus only between onResume and onPause, where it
 * handles chosen results, feedback taps and errors. A chosen result is written into the launch
 * intent and returned with RESULT_OK, and the screen then closes with a fade. A starting term can
 * be passed through getIntentWithSearchTerm; it is read in onCreate and put into the field on each
 * resume.
 */
package com.fensanix.features.search.ui.activity;

import static com.fensanix.framework.util.SnackbarUtils.queueSnackbar;
import static com.fensanix.framework.util.ViewExtKt.hideKeyboard;
import static com.fensanix.framework.util.ViewExtKt.inflate;
import static com.fensanix.framework.util.ViewExtKt.showKeyboard;
import static com.fensanix.framework.util.tracking.Tracker.currentPage;
import static com.fensanix.framework.util.tracking.Tracker.tappedInlineFeedback;
import static com.fensanix.locales.LocaleExtKt.str;
import static com.fensanix.moose.util.MooseTracker.performedSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fensanix.features.search.api.NetworkErrorEvent;
import com.fensanix.features.search.api.SearchErrorEvent;
import com.fensanix.features.search.api.SearchFeedbackSelectedEvent;
import com.fensanix.features.search.api.SearchResultSelectedEvent;
import com.fensanix.features.search.api.SearchTermChangedEvent;
import com.fensanix.features.search.ui.adapter.SearchFragmentAdapter;
import com.fensanix.framework.ui.BaseActivity;
import com.fensanix.framework.util.SnackbarUtils;
import com.fensanix.framework.util.feedback.FeedbackUtils;
import com.fensanix.framework.view.TextWatcherWrapper;
import com.fensanix.mapping.ui.util.GeoJsonExtKt;
import com.fensanix.moose.R;
import com.fensanix.moose.databinding.ActivitySearchV2Binding;
import com.fensanix.moose.di.MooseModuleProviderKt;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";
    private static final String EXTRA_SEARCH_TERM = "EXTRA_SEARCH_TERM";

    /**
     * Key under which a non-location result's search result object is put into the result intent.
     */
    public static final String EXTRA_SEARCH_RESULT = "EXTRA_SEARCH_RESULE";

    @Inject
    public Bus ottoBus;

    private EditText searchView;
    private View clearSearchIcon;
    private ViewPager viewPager;
    /**
     * Latest search term. It is set from the launch extra in onCreate, overwritten by every
     * search() call, and returned by the bus producer, so it may be null before any typing.
     */
    private String searchTerm;

    public static Intent getIntentWithSearchTerm(Context context, String searchTerm) {
        Intent intent = new Intent(context, SearchActivity.class);
        // A term equal to the localized "my location" label is not passed on, so the screen opens
        // with an empty field. For example, passing that label gives an intent with no extra.
        if (!searchTerm.equals(str(R.string.common_my_location))) {
            intent.putExtra(EXTRA_SEARCH_TERM, searchTerm);
        }
        return intent;
    }

    @Override
    public ViewBinding getBinding() {
        return ActivitySearchV2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        // Must run before onResume, which uses the injected bus.
        MooseModuleProviderKt.mooseComponent(this).searchComponent().inject(this);

        getToolbar().setVisibility(View.GONE);

        // The custom toolbar is inflated without attaching and then added at index 0, so it is the
        // first child of the app bar.
        View customSearchToolbar = inflate(getAppbarLayout(), R.layout.include_search_toolbar, false);
        getAppbarLayout().addView(customSearchToolbar, 0);

        searchView = customSearchToolbar.findViewById(R.id.search_edit_text);
        searchView.setHint(R.string.search_search);
        searchView.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable editable) {
                search();
            }
        });
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed, after hiding the keyboard. Other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(searchView);
                    return true;
                }
                return false;
            }
        });

        clearSearchIcon = customSearchToolbar.findViewById(R.id.clear_text_button);
        clearSearchIcon.setContentDescription(str(R.string.content_description_icon_clear_search));
        viewPager = findViewById(R.id.view_pager);

        SearchFragmentAdapter searchFragmentAdapter = new SearchFragmentAdapter(getSupportFragmentManager(), this);
        setTabPagerAdapter(viewPager, searchFragmentAdapter);

        searchView.setHint(R.string.search_hint_destination);

        View menuIcon = customSearchToolbar.findViewById(R.id.menu_icon);
        menuIcon.setContentDescription(str(R.string.content_description_icon_menu));
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                // Routes through onBackPressed, which calls finish, so this path gets the fade
                // transition too.
                onBackPressed();
            }
        });

        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setText("");
            }
        });

        clearSearchIcon.setVisibility(View.GONE);

        Intent intent = getIntent();
        searchTerm = intent.getStringExtra(EXTRA_SEARCH_TERM);
        // The launch intent is later reused as the result intent, so removing the term here keeps
        // it out of the returned extras.
        intent.removeExtra(EXTRA_SEARCH_TERM);

        showKeyboard(searchView);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity through finish so the fade override in finish applies.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration is paired with the unregister in onPause. Otto rejects an unbalanced
        // register or unregister, and the pairing limits event delivery to while the screen is
        // resumed.
        ottoBus.register(this);

        if (searchTerm != null && !searchTerm.isEmpty()) {
            // setText fires the text watcher, which runs search() and posts the term. The explicit
            // post follows that.
            searchView.setText(searchTerm);
            ottoBus.post(new SearchTermChangedEvent(searchTerm));
        }
        currentPage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        ottoBus.unregister(this);
    }

    private void search() {
        // An empty field yields an empty term. It is still posted, and it hides the clear icon.
        searchTerm = searchView.getText().toString();
        ottoBus.post(new SearchTermChangedEvent(searchTerm));

        if (searchTerm.isEmpty()) {
            clearSearchIcon.setVisibility(View.GONE);
        } else {
            clearSearchIcon.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe
    public void searchResultSelected(SearchResultSelectedEvent searchResultSelectedEvent) {
        Intent intent = getIntent();

        // For the user's location, the title is the localized label, the location comes from the
        // event, and a flag marks it as the user's location. No search result object is added.
        if (searchResultSelectedEvent.getMyLocation()) {
            performedSearch(
                    this,
                    searchView.getText().toString(),
                    str(R.string.common_my_location),
                    searchResultSelectedEvent.getPosition());
            intent.putExtra("EXTRA_TITLE", str(R.string.common_my_location));
            intent.putExtra("EXTRA_LOCATION", searchResultSelectedEvent.getUserLocation());
            intent.putExtra("EXTRA_USER_LOCATION", true);
        } else {
            // A missing result returns early without setting a result or finishing, so the screen
            // stays open.
            if (searchResultSelectedEvent.getSearchResult() == null) {
                Log.d(TAG, "search result null, should not happen when search result is selected");
                return;
            }
            performedSearch(
                    this,
                    searchView.getText().toString(),
                    searchResultSelectedEvent.getSearchResult().getCommonName(),
                    searchResultSelectedEvent.getPosition());

            intent.putExtra("EXTRA_TITLE", searchResultSelectedEvent.getSearchResult().getCommonName());
            // The result's geometry is converted to a LatLng for the location extra.
            intent.putExtra("EXTRA_LOCATION", GeoJsonExtKt.getLatLng(searchResultSelectedEvent.getSearchResult().getLocation()));
            intent.putExtra(EXTRA_SEARCH_RESULT, searchResultSelectedEvent.getSearchResult());
        }

        // Results are placed on the original launch intent, which already had the search term
        // extra removed in onCreate.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Subscribe
    public void searchFeedbackSelected(SearchFeedbackSelectedEvent searchFeedbackSelectedEvent) {
        tappedInlineFeedback(this);
        FeedbackUtils.openFeedbackForm(getApplication(), "SearchActivity", searchFeedbackSelectedEvent.getDebugInformation());
    }

    @Subscribe
    public void otherError(SearchErrorEvent searchErrorEvent) {
        String errorText = searchErrorEvent.getError();
        // A null error message falls back to the generic server error text.
        if (errorText == null) {
            errorText = str(R.string.Error_Generic_Server_Error);
        }
        queueSnackbar(getSnackbar(), errorText, SnackbarUtils.Style.Error);

    }

    @Subscribe
    public void networkEvent(NetworkErrorEvent networkErrorEvent) {
        // The snackbar offers a retry action that runs retryOnClickListener.
        queueSnackbar(getSnackbar(),
                str(R.string.generic_network_error),
                str(R.string.common_retry),
                retryOnClickListener,
                SnackbarUtils.Style.Error);

    }

    /**
     * Retrying reruns search(), which reposts the current field text as a new term event and
     * updates the clear icon.
     */
    private final Function1<View, Unit> retryOnClickListener = new Function1<View, Unit>() {
        @Override
        public Unit invoke(View view) {
            search();
            return null;
        }
    };

    /**
     * Otto calls this producer for new SearchTermChangedEvent subscribers while the activity is
     * registered, giving them the current term at once. The term can be null or empty.
     */
    @Produce
    public SearchTermChangedEvent searchTerm() {
        return new SearchTermChangedEvent(searchTerm);
    }
}
