/*
 * Lets the user choose which site categories appear as sections, then saves that choice. onCreate
 * makes the list multiple-choice and starts LoadChoicesTask. That task first collects the ids of
 * enabled stored sections into shownIds, then fetches the categories. onCategoriesLoaded fills
 * categories and ticks each row whose id is in shownIds. The save button builds the sections with
 * chosenSections and hands them to SaveSectionsTask, which writes them off the main thread and
 * then returns to MainActivity on its sections tab.
 */
package com.melrafen.axadletimes;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.api.CategoryPresenter;
import com.melrafen.axadletimes.database.CategoryDatabase;
import com.melrafen.axadletimes.models.category.Category;
import com.melrafen.axadletimes.models.category.Section;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets the user pick the categories the sections screen shows. The site's categories are listed,
 * those already shown as sections ticked. Save stores every listed category as a section, enabled
 * when ticked, in list order, and opens the sections tab again so that it shows them.
 */
public class AddContentActivity extends AppCompatActivity {

    /** The sections tab's place in MainActivity (Home, Categories, Sections, ...). */
    static final int SECTIONS_TAB = 2;

    ListView listView;
    /**
     * chosenSections pairs entry i with list row i, so this list and the adapter's rows must stay
     * in the same order.
     */
    final List<Category> categories = new ArrayList<>();
    /**
     * Filled off the main thread before the categories are requested, and read only when rows are
     * ticked, so it is complete by then.
     */
    final Set<Integer> shownIds = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_content);
        listView = findViewById(R.id.addContentList);
        // Multiple-choice mode makes the list keep a checked state per row, which setItemChecked
        // and isItemChecked use.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The sections are built here on the UI thread, when the button is pressed, because
        // chosenSections reads the list's checked rows; the task only stores them.
        findViewById(R.id.saveSectionsButton).setOnClickListener(v -> new SaveSectionsTask(chosenSections()).execute());
        new LoadChoicesTask().execute();
    }

    /**
     * Every loaded category becomes a section, ticked or not, with its list position as order. For
     * example, three categories with only the second ticked give orders 0, 1, 2 and enabled false,
     * true, false. If nothing has loaded, the list returned is empty.
     */
    List<Section> chosenSections() {
        List<Section> sections = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            Section section = new Section();
            section.setId(category.getId());
            section.setName(category.getName());
            section.setOrder(i);
            section.setEnabled(listView.isItemChecked(i));
            // The image URL is copied only when both meta and its image exist; otherwise the
            // section's img stays unset.
            if (category.getMeta() != null && category.getMeta().getImage() != null) {
                section.setImg(category.getMeta().getImage().getUrl());
            }
            sections.add(section);
        }
        return sections;
    }

    /** Reads which categories are sections already, then asks the site for its categories. */
    class LoadChoicesTask extends AsyncTask<Void, Void, Void> implements CategoryPresenter.Callback {
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs in the background because it is a database read. Stored sections that are
            // disabled are not counted as shown.
            for (Section section : CategoryDatabase.getInstance(AddContentActivity.this).categoryDao().getSections()) {
                if (section.isEnabled()) shownIds.add(section.getId());
            }
            // The presenter reports back to this task through onCategoriesLoaded or onError.
            CategoryPresenter presenter = new CategoryPresenter(ApiClient.getClient().create(ApiService.class), AddContentActivity.this);
            presenter.setListener(this);
            presenter.fetchCategories();
            return null;
        }

        @Override
        public void onCategoriesLoaded(List<Category> loaded, int totalPages, int current) {
            categories.addAll(loaded);
            List<String> names = new ArrayList<>();
            for (Category category : loaded) names.add(category.getName());
            listView.setAdapter(new ArrayAdapter<>(AddContentActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
            // Rows are ticked only after the adapter is set, because checked state belongs to
            // positions of the current adapter.
            for (int i = 0; i < loaded.size(); i++) {
                listView.setItemChecked(i, shownIds.contains(loaded.get(i).getId()));
            }
        }

        @Override
        public void onError(String message) {
            Toast.makeText(AddContentActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Stores the sections, then reopens the main screen on its sections tab. */
    class SaveSectionsTask extends AsyncTask<Void, Void, Void> {
        final List<Section> sections;

        SaveSectionsTask(List<Section> sections) {
            this.sections = sections;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // onPostExecute runs only after this write returns, so the main screen opens with the
            // new sections already stored.
            CategoryDatabase.getInstance(AddContentActivity.this).categoryDao().insertSections(sections);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Intent intent = new Intent(AddContentActivity.this, MainActivity.class);
            intent.putExtra("tabIndex", SECTIONS_TAB);
            // With CLEAR_TOP, a MainActivity already in the task has everything above it cleared,
            // including this screen. In standard launch mode that instance is also recreated, so
            // its onCreate reads tabIndex.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
