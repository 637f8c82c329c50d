/*
 * Tests of price lists through the admin console, and in one test through a second console logged
 * in as a plain user. article makes a category, an article in it and a priced colour;
 * listWithWebArticles saves a list and runs the action that fills it with the web articles; detail
 * finds a list's row for a full code. assertAmount compares numbers by value, so "10" and "10.00"
 * agree, and price reads the unquoted articlePrice number from an answer.
 */
package com.zendelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inceptium.host.ConsoleHost;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** J15 price lists. */
class PriceListsTest extends ConsoleTestBase {

    /** An article in a category shown on the web or not, its colour at price; gives its full code. */
    private static String article(String base, boolean web, String price) throws Exception {
        // The category's generated path code is what the article refers to as its category.
        String category = type("save ArticlesCategory description=C" + base + " exposeOnWeb=" + web);
        Matcher code = Pattern.compile("\"categoryFullPathCode\":\"([^\"]+)\"").matcher(category);
        assertTrue(code.find(), category);
        type("save ArticlesRegistry articlesBaseCode=" + base + " description=A" + base + " articlesCategoryCode=" + code.group(1));
        // The colour row "<base>-001-001" appears once the article is saved, and only its selling
        // price is set here.
        type("save ArticlesColors id_ArticlesColors=" + query("select id_ArticlesColors from ArticlesColors where fullCodeProduct='" + base + "-001-001'") + " sellingPrice=" + price);
        return base + "-001-001";
    }

    /** Saves a new list from its card and adds the web articles; gives {id, code}. */
    private static String[] listWithWebArticles(String description) {
        String saved = type("save PriceListsRegistry priceListsDescription=" + description);
        // The list's generated code has three uppercase letters or digits and is needed with the
        // id by the add-all action.
        Matcher code = Pattern.compile("\"priceListsCode\":\"([A-Z0-9]{3})\"").matcher(saved);
        assertTrue(code.find(), saved);
        String[] list = {id(saved, "id_PriceListsRegistry"), code.group(1)};
        assertTrue(type("run Action_PriceListAddAllArticles id_PriceListsRegistry=" + list[0] + " priceListsCode=" + list[1]).contains("Operazione Conclusa con successo"));
        return list;
    }

    private static String detail(String list, String codTot) throws Exception {
        // Gives null when the article is not in the list.
        return query("select id_PriceListsDetails from PriceListsDetails where id_PriceListsRegistry=" + list + " and codTot='" + codTot + "'");
    }

    private static void assertAmount(String expected, String value) {
        // compareTo ignores scale, whereas BigDecimal.equals would tell 10 from 10.00.
        assertEquals(0, new BigDecimal(expected).compareTo(new BigDecimal(value)), value);
    }

    private static String price(String json) {
        Matcher m = Pattern.compile("\"articlePrice\":([0-9.]+)").matcher(json);
        assertTrue(m.find(), json);
        return m.group(1);
    }

    @Test
    void addAllWebArticlesAddsEachColourOnceAndOnlyNewOnesAgain() throws Exception {
        String web = article("PLW6", true, "10.00");
        String hidden = article("PLH6", false, "4");
        String[] list = listWithWebArticles("Web6");
        // With no discount set, the third tier's price equals the colour's selling price of 10.
        assertAmount("10", query("select sellingPriceDiscount003 from PriceListsDetails where id_PriceListsDetails=" + detail(list[0], web)));
        // The article in a category hidden from the web is not added.
        assertEquals(null, detail(list[0], hidden));

        String later = article("PLL6", true, "2.5");
        type("run Action_PriceListAddAllArticles id_PriceListsRegistry=" + list[0] + " priceListsCode=" + list[1]);
        // Running the action again adds the new article but does not add the first one twice.
        assertEquals("1", query("select count(*) from PriceListsDetails where id_PriceListsRegistry=" + list[0] + " and codTot='" + web + "'"));
        String form = type("open FrmPriceListsRegistry dbl_pricelists=" + list[0]);
        assertTrue(form.contains("codTot=" + web + " |") && form.contains("codTot=" + later + " |"), form);
    }

    @Test
    void duplicateCopiesEveryDetailIntoANewList() throws Exception {
        String web = article("PLD6", true, "7");
        String[] list = listWithWebArticles("Dup6");
        // A 50% discount on the first tier.
        type("save PriceListsDetails id_PriceListsDetails=" + detail(list[0], web) + " sellingDiscount001=50");

        assertTrue(type("run Action_PricelistDuplicate id_PriceListsRegistry=" + list[0]).contains("TASK_END"));
        // The copy is found by its description, "Copia del listino -> " followed by the source
        // list's code.
        String copy = query("select id_PriceListsRegistry from PriceListsRegistry where priceListsDescription='Copia del listino -> " + list[1] + "'");
        assertEquals(query("select count(*) from PriceListsDetails where id_PriceListsRegistry=" + list[0]),
                query("select count(*) from PriceListsDetails where id_PriceListsRegistry=" + copy));
        // 7 × 50% = 3.5 is carried into the copy.
        assertAmount("3.5", query("select sellingPriceDiscount001 from PriceListsDetails where id_PriceListsDetails=" + detail(copy, web)));

        String lists = query("select count(*) from PriceListsRegistry");
        // An id with no list behind it makes no new list.
        type("run Action_PricelistDuplicate id_PriceListsRegistry=999999");
        assertEquals(lists, query("select count(*) from PriceListsRegistry"));
    }

    @Test
    void contactGetsTheTierPriceForTheQuantityOrTheColourPrice() throws Exception {
        String listed = article("PLT6", true, "10");
        String[] list = listWithWebArticles("Tier6");
        // Made after the list was filled, so it is not in the list.
        String notListed = article("PLU6", true, "3");
        // Tiers: 1–9 at no discount, 10–99 at 10%, 100–1000 at 20%.
        String edited = type("save PriceListsDetails id_PriceListsDetails=" + detail(list[0], listed)
                + " sellingRangeFrom001=1 sellingRangeTo001=9 sellingRangeFrom002=10 sellingRangeTo002=99 sellingDiscount002=10"
                + " sellingRangeFrom003=100 sellingRangeTo003=1000 sellingDiscount003=20");
        // 10 less 10% gives 9 for the second tier.
        assertTrue(edited.contains("\"sellingPriceDiscount002\":9"), edited);

        // After this login the test expects a contact and a cart for the user prezzi6, found below
        // by user name.
        ConsoleHost user = new ConsoleHost("prezzi6", "users");
        type("save CustomersAndSuppliers id_CustomersAndSuppliers=" + query("select id_CustomersAndSuppliers from CustomersAndSuppliers where inceptiumUser='prezzi6'") + " priceListCode=" + list[1]);
        String add = "call UserCart _addNewArticle id_UserCart=" + query("select id_UserCart from UserCart where userWhoWrites='prezzi6'") + " codTot=";
        // Quantity 5 falls in 1–9 and pays 10, 50 in 10–99 pays 9, 500 in 100–1000 pays 8; an
        // article outside the list pays its colour price of 3.
        assertAmount("10", price(user.exec(add + listed + " quantity=5")));
        assertAmount("9", price(user.exec(add + listed + " quantity=50")));
        assertAmount("8", price(user.exec(add + listed + " quantity=500")));
        assertAmount("3", price(user.exec(add + notListed + " quantity=1")));

        // an order line with "Prezzo da listino" ticked takes the contact's price, an unticked one keeps the typed price
        String order = id(type("save OrderManagment personCode=" + query("select personCode from CustomersAndSuppliers where inceptiumUser='prezzi6'")), "id_OrderManagment");
        // The command ends at autoPriceFromPriceList= so the flag value can be appended; both
        // saves below edit the same line.
        String line = "save OrderManagmentList id_OrderManagmentList=" + id(type("call OrderManagment _getNewOrderList id_OrderManagment=" + order), "id_OrderManagmentList")
                + " codTot=" + listed + " movementQuantity=50 articlePrice=2 autoPriceFromPriceList=";
        // Ticked, the typed price 2 gives way to the contact's tier price: 9 × 50 = 450; unticked,
        // it stays: 2 × 50 = 100.
        assertTrue(type(line + "true").contains("\"articlePrice\":9,\"articlePriceTot\":450"));
        assertTrue(type(line + "false").contains("\"articlePrice\":2,\"articlePriceTot\":100"));
    }
}
