/*
 * Runs the shop flow through console hosts. A web user fills a cart whose lines and totals carry
 * VAT, then turns it into an order that empties the cart. That user sees only their own carts and
 * orders, while the default console sees others. Order codes, totals, sub-screens and order type
 * codes are checked too, as is building goods movements for order quantities not yet moved. The
 * web host and its price list are made on first use and shared by every test.
 */
package com.zendelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inceptium.host.ConsoleHost;
import org.junit.jupiter.api.Test;

/** J16 cart, J17 order from the cart, J18 orders, J19 order types, J20 goods movement from an order. */
class CartOrdersTest extends ConsoleTestBase {
    /**
     * Set once by web() and reused by every test in the class.
     */
    private static ConsoleHost web;

    /** A web user with a contact whose price list lacks the articles, so they cost their colour's price. */
    private static synchronized ConsoleHost web() throws Exception {
        if (web == null) {
            web = new ConsoleHost("cart7", "users");
            type("save PriceListsRegistry priceListsCode=CART7L priceListsDescription=Web");
            type("save CustomersAndSuppliers id_CustomersAndSuppliers=" + query("select id_CustomersAndSuppliers from CustomersAndSuppliers where inceptiumUser='cart7'") + " priceListCode=CART7L");
        }
        return web;
    }

    /** An article base-001-001 with its VAT and price; gives its full code. */
    private static String article(String base, String vat, String price) throws Exception {
        type("save ArticlesRegistry articlesBaseCode=" + base + " description=Art" + base + " vat=" + vat);
        // The price goes on the article's default colour, base-001-001.
        type("save ArticlesColors id_ArticlesColors=" + query("select id_ArticlesColors from ArticlesColors where fullCodeProduct='" + base + "-001-001'") + " sellingPrice=" + price);
        return base + "-001-001";
    }

    private static String cart() throws Exception {
        web();
        // web() runs first so that cart7 exists; each user's cart is found by userWhoWrites.
        return query("select id_UserCart from UserCart where userWhoWrites='cart7'");
    }

    @Test
    void cartLinesAndTotalsWithVat() throws Exception {
        String pen = article("CO1", "22", "2.5");
        String book = article("CO2", "10", "4");
        String cart = cart();
        // 3 × 2.5 = 7.5; 22% VAT adds 1.65, giving 9.15.
        String added = web.exec("call UserCart _addNewArticle id_UserCart=" + cart + " codTot=" + pen + " quantity=3");
        assertTrue(added.contains("\"articlePrice\":2.5,\"articlePriceTot\":7.5,\"articlePriceTotVat\":9.15,\"articleTotTax\":1.65,\"vat\":22"), added);
        String line = id(web.exec("call UserCart _getNewCartList id_UserCart=" + cart), "id_UserCartList");
        // 2 × 4 = 8; 10% VAT adds 0.8, giving 8.8.
        assertTrue(web.exec("save UserCartList id_UserCartList=" + line + " codTot=" + book + " cartQuantity=2 vat=10").contains("\"articlePrice\":4,\"articlePriceTot\":8,\"articlePriceTotVat\":8.8,\"articleTotTax\":0.8"));
        String saved = web.exec("save UserCart id_UserCart=" + cart);
        // Cart totals sum the two lines: 7.5 + 8 = 15.5, tax 1.65 + 0.8 = 2.45, total 17.95, and
        // the status becomes FULL.
        assertTrue(saved.contains("\"cartTotalPrice\":15.5,\"cartTotalVAT\":2.45,\"cartTotalPriceVAT\":17.95,\"cartStatus\":\"FULL\""), saved);
        assertTrue(web.exec("open FrmUserCartList dbl_cart_person=" + cart).contains("codTot=" + book));

        String own = web.exec("open FrmUserCart");
        // Splitting on "row id_UserCart" gives 2 pieces only when exactly one cart row is listed.
        assertTrue(own.contains("row id_UserCart=" + cart + ":") && own.split("row id_UserCart").length == 2, own);
        assertFalse(type("open FrmUserCart").contains("row id_UserCart=" + cart + ":"));
        web.exec("run Action_CheckPayment");
        assertEquals("VERIFIED", query("select paymentVerified from UserCart where id_UserCart=" + cart));
        // The check marks only the running user's cart; admin's stays NOT_VERIFIED.
        assertEquals("NOT_VERIFIED", query("select paymentVerified from UserCart where userWhoWrites='admin'"));
    }

    @Test
    void orderFromTheCartEmptiesIt() throws Exception {
        String cart = cart();
        web.exec("call UserCart _addNewArticle id_UserCart=" + cart + " codTot=" + article("CO3", "22", "10") + " quantity=1");
        String tenth = web.exec("call UserCart _addNewArticle id_UserCart=" + cart + " codTot=CO3-001-001 quantity=0.1");
        // A 0.1 quantity of a 10.00 article gives 1 net, 0.22 tax and 1.22 total.
        assertTrue(tenth.contains("\"articlePriceTot\":1,\"articlePriceTotVat\":1.22,\"articleTotTax\":0.22,"), tenth);
        web.exec("save UserCart id_UserCart=" + cart + " codPaymentType=BON7 paymentTypedescription=Bonifico");
        // Line count and totals are read before ordering so the order can be compared with the
        // cart it came from.
        String lines = query("select count(*) from UserCartList where id_UserCart=" + cart);
        String totals = query("select concat(cartTotalPrice,'/',cartTotalVAT,'/',cartTotalPriceVAT) from UserCart where id_UserCart=" + cart);
        // An order by another user, which the web user must not see.
        String shopOrder = id(type("save OrderManagment orderDescription=Shop"), "id_OrderManagment");

        assertTrue(web.exec("run Action_CreateOrder").contains("event: message: Ordine Creato con successo!!"));

        String order = query("select id_OrderManagment from OrderManagment where userWhoWrites='cart7'");
        // The order takes the IN_WEB_CLIENT type, the contact's person code, the cart totals and
        // the payment fields, joined with "|".
        assertEquals("IN_WEB_CLIENT|" + query("select personCode from CustomersAndSuppliers where inceptiumUser='cart7'") + "|" + totals + "|BON7|Bonifico",
                query("select concat_ws('|',orderTypeCode,personCode,concat(orderTotalPrice,'/',orderTotalVAT,'/',orderTotalPriceVAT),codPaymentType,paymentTypedescription) from OrderManagment where id_OrderManagment=" + order));
        assertEquals(lines, query("select count(*) from OrderManagmentList where id_OrderManagment=" + order));
        assertEquals("0", query("select count(*) from UserCartList where id_UserCart=" + cart));
        // After ordering, the cart is reset to NOT_VERIFIED and EMPTY.
        assertEquals("NOT_VERIFIED|EMPTY", query("select concat(paymentVerified,'|',cartStatus) from UserCart where id_UserCart=" + cart));
        // the admin sees every order, the web user only their own; an empty cart makes no order
        String code = query("select orderCode from OrderManagment where id_OrderManagment=" + order);
        assertTrue(type("open FrmOrderManagement").contains("orderCode=" + code));
        String mine = web.exec("open FrmOrderManagement");
        assertTrue(mine.contains("orderCode=" + code) && !mine.contains("row id_OrderManagment=" + shopOrder + ":"), mine);
        // A second run with the cart empty reports ORDER_NOT_SENT, and the count stays 1.
        assertTrue(web.exec("run Action_CreateOrder").contains("message: ORDER_NOT_SENT\nstatus: TASK_END\nevent: message: Ordine non creato!!"));
        assertEquals("1", query("select count(*) from OrderManagment where userWhoWrites='cart7'"));
    }

    @Test
    void noContactOrNoCartIsNotReportedAsDone() throws Exception {
        // This user's contact is deleted below, before ordering.
        ConsoleHost lone = new ConsoleHost("lone7", "users");
        String cart = query("select id_UserCart from UserCart where userWhoWrites='lone7'");
        lone.exec("call UserCart _addNewArticle id_UserCart=" + cart + " codTot=" + article("CO7", "22", "1") + " quantity=1");
        type("delete CustomersAndSuppliers " + query("select id_CustomersAndSuppliers from CustomersAndSuppliers where inceptiumUser='lone7'"));
        assertTrue(lone.exec("run Action_CreateOrder").contains("event: message: Ordine non creato!!"));
        // No order, and the cart line is still there: 0|1.
        assertEquals("0|1", query("select concat((select count(*) from OrderManagment where userWhoWrites='lone7'),'|',count(*)) from UserCartList where id_UserCart=" + cart));
        lone.exec("delete UserCart " + cart);
        // With no cart, the check reports NOT_VERIFIED.
        assertEquals("message: NOT_VERIFIED\nstatus: TASK_END\n", lone.exec("run Action_CheckPayment"));
    }

    @Test
    void orderCodeLinesTotalsAndSubScreens() throws Exception {
        String type = id(type("save OrderMovementType orderDescription=Banco operationType=OUT"), "id_OrderMovementType");
        // The order type's code is generated on save and read back here.
        String typeCode = query("select codMovement from OrderMovementType where id_OrderMovementType=" + type);
        String person = query("select personCode from CustomersAndSuppliers where id_CustomersAndSuppliers="
                + id(type("save CustomersAndSuppliers personName=Ada personSurname=Neri companyName=Acme7"), "id_CustomersAndSuppliers"));
        String saved = type("save OrderManagment orderTypeCode=" + typeCode + " personCode=" + person);
        String order = id(saved, "id_OrderManagment");
        // (?s) lets .* cross newlines; a new order has a six-character code and zero totals.
        assertTrue(saved.matches("(?s).*\"orderCode\":\"[A-Z0-9]{6}\".*\"orderTotalPrice\":0,\"orderTotalVAT\":0,\"orderTotalPriceVAT\":0,.*"), saved);
        // The line values override the article's VAT 0 and price 1. First line: 3 × 2 = 6 with 22%
        // VAT 1.32; second, with no article: 1 × 5 = 5 with 10% VAT 0.5. Totals: 11, 1.82, 12.82.
        for (String values : new String[]{"codTot=" + article("CO4", "0", "1") + " movementQuantity=3 articlePrice=2 vat=22", "movementQuantity=1 articlePrice=5 vat=10"}) {
            String line = id(type("call OrderManagment _getNewOrderList id_OrderManagment=" + order), "id_OrderManagmentList");
            type("save OrderManagmentList id_OrderManagmentList=" + line + " " + values);
        }
        assertTrue(type("save OrderManagment id_OrderManagment=" + order).contains("\"orderTotalPrice\":11,\"orderTotalVAT\":1.82,\"orderTotalPriceVAT\":12.82"));
        String card = type("select OrderManagment " + order);
        // personDescription is "name surname (company)".
        assertTrue(card.contains("\"orderTypeDescription\":\"Banco\",\"operationType\":\"OUT\",\"personDescription\":\"Ada Neri (Acme7)\""), card);
        assertTrue(type("open FrmOrderManagementList dbl_order_person=" + order).contains("description=ArtCO4 | articlePrice=2 | movementQuantity=3.0 | articlePriceTot=6"));

        assertTrue(type("call OrderManagment _getNewNote id_OrderManagment=" + order).contains("Rif Ordine: Ada Neri (Acme7) DEL "));
        // An order id with no row returns SQL_RECORD_NOT_FOUND.
        assertEquals("SQL_RECORD_NOT_FOUND\n", type("call OrderManagment _getNewNote id_OrderManagment=99999"));
        type("call OrderManagment _getNewDocumentary id_OrderManagment=" + order);
        type("call OrderManagment _getNewNotification id_OrderManagment=" + order);
        for (String form : new String[]{"FrmOrderManagementNote", "FrmOrderManagementDocumentry", "FrmOrderNotificaiton"}) {
            // Splitting on row lines gives 2 pieces when exactly one row is listed.
            assertEquals(2, type("open " + form + " dbl_order_person=" + order).split("\n +row ").length, form);
        }
        String code = query("select orderCode from OrderManagment where id_OrderManagment=" + order);
        // This form is filtered by the order code passed as the goods card's field.
        String ofGoods = type("open FrmOrderManagementOfGoods FrmGoodsManagement.card_detail.orderCode=" + code);
        assertTrue(ofGoods.contains("row id_OrderManagment=" + order + ": orderCode=" + code) && ofGoods.split("\n +row ").length == 2, ofGoods);
    }

    @Test
    void newOrderTypeGetsItsCode() throws Exception {
        String a = type("save OrderMovementType orderDescription=Reso operationType=IN");
        String b = type("save OrderMovementType orderDescription=Web operationType=OUT");
        String codeA = query("select codMovement from OrderMovementType where id_OrderMovementType=" + id(a, "id_OrderMovementType"));
        // Type codes are three upper-case letters or digits and differ between the two new types.
        assertTrue(codeA.matches("[A-Z0-9]{3}"), codeA);
        assertNotEquals(codeA, query("select codMovement from OrderMovementType where id_OrderMovementType=" + id(b, "id_OrderMovementType")));
        assertTrue(type("open FrmOrderMovementType").contains("codMovement=" + codeA + " | operationType=IN | orderDescription=Reso"));
    }

    @Test
    void goodsMovementForTheQuantityNotYetMoved() throws Exception {
        String movType = query("select codMovement from GoodsMovementType where id_GoodsMovementType="
                + id(type("save GoodsMovementType movementDescription=Evasione operationType=UNLOADING"), "id_GoodsMovementType"));
        // movmentTypeCodeForOrderAutoGen is set to the new type, which the created movement must
        // carry.
        type("save INLocalStorage id_INLocalStorage=" + query("select id_INLocalStorage from INLocalStorage where keyName='movmentTypeCodeForOrderAutoGen'") + " keyValue=" + movType);
        String pen = article("CO5", "0", "1");
        String book = article("CO6", "0", "1");
        String order = id(type("save OrderManagment orderDescription=Evadere"), "id_OrderManagment");
        String code = query("select orderCode from OrderManagment where id_OrderManagment=" + order);
        for (String values : new String[]{"codTot=" + pen + " movementQuantity=5", "codTot=" + book + " movementQuantity=2"}) {
            type("save OrderManagmentList id_OrderManagmentList=" + id(type("call OrderManagment _getNewOrderList id_OrderManagment=" + order), "id_OrderManagmentList") + " " + values);
        }
        // "Copia lista da ordine": the movement already has 2 pens, the book is added
        String movement = id(type("save GoodsManagement movementCode=" + movType), "id_GoodsManagement");
        // This line carries the order code, tying its 2 pens to the order.
        type("save GoodsManagementList id_GoodsManagement=" + movement + " codTot=" + pen + " movementQuantity=2 articlePrice=1 orderCode=" + code);
        // With a movement id, the action copies into that movement: the pen line stays at 2 and
        // the book line gets its full 2.
        type("run Action_copy_from_order id_GoodsManagement=" + movement + " orderCode=" + code);
        String lines = "select group_concat(concat(codTot,'x',movementQuantity+0) order by codTot) from GoodsManagementList where id_GoodsManagement=";
        assertEquals(pen + "x2," + book + "x2", query(lines + movement));

        // "Prepara Movimento": a new movement of the set type for the 3 pens not yet moved, then none
        assertTrue(type("run Action_copy_from_order orderCode=" + code).contains("event: show FrmGoodsManagementOfOrder"));
        String created = query("select id_GoodsManagement from GoodsManagement where orderCode='" + code + "' and id_GoodsManagement<>" + movement);
        assertEquals(pen + "x3", query(lines + created));
        assertEquals(movType, query("select movementCode from GoodsManagement where id_GoodsManagement=" + created));
        // Nothing is left to move, so no third movement appears.
        type("run Action_copy_from_order orderCode=" + code);
        assertEquals("2", query("select count(*) from GoodsManagement where orderCode='" + code + "'"));
        assertTrue(type("open FrmGoodsManagementOfOrder FrmOrderManagement.card_detail.orderCode=" + code).contains("row id_GoodsManagement=" + created + ":"));
    }
}
