package videodownloader.allhd.video.downloaderfast.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/** Local storage (LitePal stand-in) through the models, as the browser's code calls it. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    private static Shortcut shortcut(String title, String url, long createdAt) {
        Shortcut s = new Shortcut();
        s.setTitle(title);
        s.setUrl(url);
        s.setIcon(new byte[]{1, 2});
        s.setCreatedAt(new Date(createdAt));
        assertTrue(s.save());
        return s;
    }

    @Test
    public void savedRowsSurviveANewInitialisationInOrder() {
        shortcut("Vimeo", "https://vimeo.com", 2000);
        Shortcut first = shortcut("Facebook", "https://facebook.com", 1000);
        Tab tab = new Tab();
        tab.setTitle("New tab");
        tab.setUrl("");
        tab.save();
        assertTrue(tab.getId() > 0);

        LitePal.initialize(RuntimeEnvironment.getApplication());
        List<Shortcut> shortcuts = LitePal.order("createdat").find(Shortcut.class);
        assertEquals(2, shortcuts.size());
        assertEquals("Facebook", shortcuts.get(0).getTitle());
        assertEquals(first.getId(), shortcuts.get(0).getId());
        assertEquals(2, shortcuts.get(0).getIcon().length);
        assertEquals("Vimeo", shortcuts.get(1).getTitle());
        List<Tab> tabs = LitePal.findAll(Tab.class);
        assertEquals(1, tabs.size());
        assertEquals(tab.getId(), tabs.get(0).getId());
        assertEquals("New tab", tabs.get(0).getTitle());
    }

    @Test
    public void whereFindsByParameterAndSaveOfAFoundRowUpdatesIt() {
        shortcut("Vimeo", "https://vimeo.com", 2000);
        shortcut("It's", "https://x.com/?q='", 1000);
        assertEquals("It's", LitePal.where("url=?", "https://x.com/?q='").findFirst(Shortcut.class).getTitle());
        assertNull(LitePal.where("url=?", "https://none").findFirst(Shortcut.class));
        assertEquals(1, LitePal.where("url like ?", "%vimeo%").find(Shortcut.class).size());

        Shortcut vimeo = LitePal.where("url=?", "https://vimeo.com").findFirst(Shortcut.class);
        vimeo.setCreatedAt(new Date(500));
        vimeo.save();
        List<Shortcut> newestFirst = LitePal.order("createdat desc").find(Shortcut.class);
        assertEquals(2, newestFirst.size());
        assertEquals("Vimeo", newestFirst.get(1).getTitle());
    }

    @Test
    public void deleteByIdAndDeleteAll() {
        Shortcut a = shortcut("A", "a", 1);
        shortcut("B", "b", 2);
        assertEquals(1, LitePal.delete(Shortcut.class, a.getId()));
        List<Shortcut> left = LitePal.findAll(Shortcut.class);
        assertEquals(1, left.size());
        assertEquals("B", left.get(0).getTitle());

        new Tab("t", "u", null).save();
        new Tab("t2", "u2", null).save();
        assertEquals(2, LitePal.deleteAll(Tab.class));
        assertTrue(LitePal.findAll(Tab.class).isEmpty());
        assertEquals(1, LitePal.findAll(Shortcut.class).size());
    }
}
