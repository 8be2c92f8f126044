package com.brivetix.jingwei.ui;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.db.FavoriteDao2;
import com.brivetix.jingwei.db.SearchHistoryDao;
import com.brivetix.jingwei.entity.ChannelListEntity;
import com.brivetix.jingwei.entity.SearchHistory;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search keeps the searched words, newest first; the favourites list shows the kept articles. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndFavouritesTest {

    @Test
    public void searchedWordsAreKeptNewestFirstWithoutRepeats() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = (EditText) screen.findViewById(R.id.search_edittext);
        org.robolectric.Shadows.shadowOf(screen).setCurrentFocus(field);

        for (String word : new String[] {"经济", "城市", "经济"}) {
            field.setText(word);
            screen.onEditorAction(field, EditorInfo.IME_ACTION_SEARCH, null);
        }

        java.util.List<SearchHistory> words = new SearchHistoryDao(screen).queryAll();
        assertEquals(2, words.size());
        assertEquals("经济", words.get(0).getWord());
        assertEquals("城市", words.get(1).getWord());
    }

    @Test
    public void favouritesListShowsTheKeptArticles() {
        ChannelListEntity news = new ChannelListEntity();
        news.setToUrl("http://news.example/a/1002.html");
        news.setShort_title("数字经济");
        new FavoriteDao2(RuntimeEnvironment.getApplication()).insert(news);

        StoreListActivity screen = Robolectric.buildActivity(StoreListActivity.class).setup().get();

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.storeList);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
