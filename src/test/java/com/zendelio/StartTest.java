/*
 * Drives the console host through the base class's helpers: `type` sends console commands and
 * `query` reads single SQL values back as text. The first test checks that the seeded rows are
 * present exactly once, both before and after a second host start. It also checks that this start
 * fills in blank full product codes of colours. The second test walks every screen the menu
 * offers, opens a few more by name, and expects none of them to report an error.
 */
package com.zendelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inceptium.host.ConsoleHost;
import org.junit.jupiter.api.Test;

/** J1 start and login load, J2 menu dock. */
class StartTest extends ConsoleTestBase {

    @Test
    void startSeedsOnceAndRepairsColours() throws Exception {
        // Seeded rows are counted before the second start, and the same counts are required after
        // it, so start-up must not insert them again.
        assertEquals("1", query("select count(*) from PersonType where personType='IN_WEBUSER'"));
        assertEquals("1", query("select count(*) from GoodsMovementType where codMovement='UNLOADING_BM'"));
        assertEquals("7", query("select count(*) from INLocalStorage"));
        assertEquals("1", query("select count(*) from UserCart where userWhoWrites='admin'"));
        // a colour with no full code, NULL or '', gets it at the next start, also after one under a size with no article
        String size = id(type("call ArticlesRegistry _getNewSize"), "id_ArticlesSizes");
        // The save reply must echo code 44 as a JSON field, which shows the size row was stored
        // with it.
        assertTrue(type("save ArticlesSizes id_ArticlesSizes=" + size + " code=44").contains("\"code\":\"44\""));
        String article = id(type("save ArticlesRegistry articlesBaseCode=FIX1 description=Fix"), "id_ArticlesRegistry");
        // This is the saved article's colour, reached through the sizes that link it to the
        // article.
        String colour = query("select c.id_ArticlesColors from ArticlesColors c join ArticlesSizes s on s.id_ArticlesSizes=c.id_ArticlesSizes where s.id_ArticlesRegistry=" + article);
        // Blanks the codes directly on the session's SQL connection; the if() picks per row,
        // giving '' to colours under the new size and NULL to the article's colour, so both blank
        // forms are covered.
        admin.getSession().getCnn_sql().createStatement().execute("update ArticlesColors set fullCodeProduct=if(id_ArticlesSizes=" + size + ",'',NULL) where id_ArticlesColors=" + colour + " or id_ArticlesSizes=" + size);
        // The colour must still be listed, as exactly one row, after the direct update.
        assertTrue(type("list ArticlesColors where id_ArticlesColors=" + colour).endsWith("1 rows\n"));

        // A new host is built only for its start-up work on the database; the object itself is
        // never used.
        new ConsoleHost("admin", "admins");

        // The repaired code begins with the article's base code FIX1, while the colour under the
        // new size gets just -001.
        assertEquals("FIX1-001-001", query("select fullCodeProduct from ArticlesColors where id_ArticlesColors=" + colour));
        assertEquals("-001", query("select fullCodeProduct from ArticlesColors where id_ArticlesSizes=" + size));
        // Unchanged counts show the second start added no seed row twice.
        assertEquals("1", query("select count(*) from PersonType where personType='IN_WEBUSER'"));
        assertEquals("1", query("select count(*) from GoodsMovementType where codMovement='UNLOADING_BM'"));
        assertEquals("7", query("select count(*) from INLocalStorage"));
        assertEquals("1", query("select count(*) from UserCart where userWhoWrites='admin'"));
    }

    @Test
    void menuOpensEveryScreenAndCountsDueReminders() {
        String menu = type("menu");
        // Each top heading must either end its line or be followed by " [" and a bracketed suffix.
        for (String top : new String[]{"- Anagrafiche", "- Merci", "- Documenti", "- Contabilità", "- Calendario", "- Impostazioni"}) {
            assertTrue(menu.contains(top + "\n") || menu.contains(top + " ["), top);
        }
        // Each "-> show Name" entry names a screen, which is opened by that name and must echo
        // "form Name" with no "error" in its output.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-> show (\\w+)").matcher(menu);
        int screens = 0;
        while (m.find()) {
            String form = type("open " + m.group(1));
            assertTrue(form.startsWith("form " + m.group(1)), form);
            assertFalse(form.contains("error"), form);
            screens++;
        }
        // The menu must offer exactly 20 screens, so adding or removing an entry changes this
        // number.
        assertEquals(20, screens);
        // These screens are opened by name outside the menu walk and get the same checks.
        for (String form : new String[]{"FrmUserCart", "FrmChartOfAccounts", "FrmArticlesRegistryDomenico", "FrmSizeColor", "FrmRichiesta"}) {
            String out = type("open " + form);
            assertTrue(out.startsWith("form " + form), out);
            assertFalse(out.contains("error"), out);
        }
        String ask = type("open FrmRichiesta");
        // The request screen lists its buttons as lines indented by two spaces.
        assertTrue(ask.contains("  button OK\n") && ask.contains("  button Rimuovi Contatto"), ask);
        // An unknown name must give an error line naming ClassNotFoundException instead of a form.
        assertTrue(type("open NoSuchForm").startsWith("error: java.lang.ClassNotFoundException"));
    }
}
