/*
 * Prepares the application when it loads and builds its web and mobile menu docks. load stores the
 * session, seeds lookup records and default settings only when they are missing, creates a cart if
 * the lookup finds none, then runs repair passes over existing rows before marking the task ended.
 * The web dock is built once and cached in a field. The menus that show badges are also kept in
 * fields, and their counts are refreshed on every dock request from a server request and a stored
 * setting. getWebIncDock must build the dock before it sets any badge, because those menu fields
 * stay null until the dock is built.
 */
package com.zendelio;

import com.zendelio.data.accounting.form.FrmMaster;
import com.zendelio.data.cart.UserCart;
import com.zendelio.data.cart.form.FrmUserCartPaymentType;
import com.zendelio.data.docmanag.form.FrmDocumentManagement;
import com.zendelio.data.docmanag.form.FrmDocumentMovementType;
import com.zendelio.data.goodsman.GoodsManagement;
import com.zendelio.data.goodsman.GoodsManagementList;
import com.zendelio.data.goodsman.GoodsMovementType;
import com.zendelio.data.goodsman.form.FrmGoodsManagement;
import com.zendelio.data.goodsman.form.FrmGoodsMovementType;
import com.zendelio.data.inpute.form.FrmInputeUnit;
import com.zendelio.data.orderman.OrderManagment;
import com.zendelio.data.orderman.OrderManagmentList;
import com.zendelio.data.orderman.form.FrmOrderManagement;
import com.zendelio.data.orderman.form.FrmOrderMovementType;
import com.zendelio.data.registry.articles.ArticlesColors;
import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.zendelio.data.registry.articles.ArticlesRelativeLink;
import com.zendelio.data.registry.articles.form.FrmArticlesAvailability;
import com.zendelio.data.registry.articles.form.FrmArticlesCategory;
import com.zendelio.data.registry.articles.form.FrmArticlesRegistry;
import com.zendelio.data.registry.articles.form.FrmArticlesRegistryOtherCode;
import com.zendelio.data.registry.articles.form.FrmFeaturesDefinition;
import com.zendelio.data.registry.person.PersonType;
import com.zendelio.data.registry.person.form.FrmPerson;
import com.zendelio.data.registry.person.form.FrmPersonContactSource;
import com.zendelio.data.registry.person.form.FrmPersonType;
import com.zendelio.data.registry.pricelists.form.FrmPriceListsRegistry;
import com.zendelio.data.warehouses.form.FrmWarehousesRegistry;
import com.incalendar.data.form.FrmExpiredNotification;
import com.inceptium.bridge.INBridge;
import com.inceptium.bridge.srvrequest.INServerRequest;
import com.inceptium.bridge.srvrequest.INServerRequestType;
import com.inceptium.core.app.InceptiumApp;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.localstorage.INLocalStorage;
import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.menu.INDock;
import com.inceptium.gui.menu.INMenu;
import com.inceptium.gui.menu.INMenu_Factory;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppZendelio extends InceptiumApp {

    /**
     * Null until the first createWebDock call; a non-null value then works as the built flag, so
     * later requests reuse the same dock and the same menu objects.
     */
    private INDock dockWeb = null;
    private INDock dockMobile = null;
    /**
     * One factory serves both docks; its session and object id are reset on every dock request
     * before any menu is created.
     */
    private final INMenu_Factory factoyMenu = new INMenu_Factory();
    /**
     * Assigned in load and read by fixDataBase, which takes no parameter, so the assignment must
     * come before that call.
     */
    private INWebSession web_session = null;
    private Connection appConnection = null;
    /**
     * These menus stay null until createWebDock runs. They are kept as fields so getWebIncDock can
     * update their notification counts on each request without rebuilding the tree.
     */
    INMenu calendar = null;
    INMenu notifiche = null;
    INMenu merci = null;
    INMenu ordinefornitore = null;
    INMenu movimentiOrdini = null;

    @Override
    public void load(INTask task, INWebSession web_session) {
        // The session is stored first because fixDataBase reads the field, not a parameter.
        this.web_session = web_session;
        createSpecificRecord(web_session);
        generateCart(web_session);
        fixDataBase();

        // Every step above catches and logs its own exceptions, so the task is marked ended even
        // when seeding or repairs fail.
        task.setCurrentStatus(INTASK_STATUS.TASK_END);

    }

    /**
     * Runs five repair passes, each in its own try block, so a failure in one is logged and the
     * remaining passes still run. Three passes select rows with a blank field and write them back
     * through updateCurrentIDToDB(true) without changing any field in the loop, so whatever gets
     * filled in comes from that save call.
     */
    private void fixDataBase() {
        try {
            System.out.println("com.zendelio.AppZendelio.fixDataBase()");
            INFactoryRecords fa = new INFactoryRecords(web_session.getCnn_sql());
            fa.setCurrentSession(web_session);
            // Selects only colour rows whose fullCodeProduct is null or empty; the prints around
            // the save show the row id and the code after the write.
            fa.loadFactoryResultSet("where fullCodeProduct is null or fullCodeProduct=''", "", "", ArticlesColors.class);
            ArticlesColors colore = (ArticlesColors) fa.nextINAbstractRecord();
            // nextINAbstractRecord returning null means the result set is exhausted and ends the
            // loop.
            while (colore != null) {
                // The session is attached to each loaded record before it is saved.
                colore.setWeb_Session(web_session);
                System.out.println("com.zendelio.AppZendelio.fixDataBase() -> " + colore.getId_ArticlesColors());
                colore.updateCurrentIDToDB(true);
                System.out.println("com.zendelio.AppZendelio.fixDataBase() -> " + colore.getFullCodeProduct());
                colore = (ArticlesColors) fa.nextINAbstractRecord();
            }

        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            INFactoryRecords fa = new INFactoryRecords(web_session.getCnn_sql());
            fa.setCurrentSession(web_session);
            // Finds links whose codTot is empty or null and copies the base code of the article
            // they point to.
            fa.loadFactoryResultSet("where codTot='' or codTot is null", "", "", ArticlesRelativeLink.class);
            ArticlesRelativeLink link = (ArticlesRelativeLink) fa.nextINAbstractRecord();
            while (link != null) {
                ArticlesRegistry articolo = (ArticlesRegistry) INFactoryRecords.getNewIstance(web_session).getSingleRecordObject(web_session.getCnn_sql(), ArticlesRegistry.class, "id_ArticlesRegistry", link.getId_ArticlesRegistry());
                // When no article matches the link's id, the row is left unchanged and is selected
                // again on the next load.
                if (articolo != null) {
                    link.setCodTot(articolo.getArticlesBaseCode());
                    link.updateCurrentIDToDB(true);
                }
                link = (ArticlesRelativeLink) fa.nextINAbstractRecord();
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The updates only touch rows whose productDerivation is still null, so their order
        // decides ties. For example, a row with both assembledProduct and basicMaterial true gets
        // ASSEMBLED_PRODUCT, and the second update no longer matches it.
        try {
            Statement st = web_session.getCnn_sql().createStatement();
            st.execute("update ArticlesRegistry set productDerivation='ASSEMBLED_PRODUCT' where productDerivation is null and assembledProduct=true");
            st.execute("update ArticlesRegistry set productDerivation='BASIC_MATERIAL' where productDerivation is null and basicMaterial=true");
            st.execute("update ArticlesRegistry set productDerivation='SERVICE' where productDerivation is null and servicesProduct=true");
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            INFactoryRecords fa = new INFactoryRecords(web_session.getCnn_sql());
            fa.setCurrentSession(web_session);
            // Matches non-deleted order lines whose description is exactly empty; a null
            // description does not satisfy the equality test and is not selected.
            fa.loadFactoryResultSet("where description='' and record_deleted=false", "", "", OrderManagmentList.class);
            OrderManagmentList orderLine = (OrderManagmentList) fa.nextINAbstractRecord();
            while (orderLine != null) {
                orderLine.updateCurrentIDToDB(true);
                orderLine = (OrderManagmentList) fa.nextINAbstractRecord();
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            INFactoryRecords fa = new INFactoryRecords(web_session.getCnn_sql());
            fa.setCurrentSession(web_session);
            // Same pass as above, applied to goods movement lines.
            fa.loadFactoryResultSet("where description='' and record_deleted=false", "", "", GoodsManagementList.class);
            GoodsManagementList goodsLine = (GoodsManagementList) fa.nextINAbstractRecord();
            while (goodsLine != null) {
                goodsLine.updateCurrentIDToDB(true);
                goodsLine = (GoodsManagementList) fa.nextINAbstractRecord();
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Each block looks the record or setting up by its key and writes it only when it is absent,
     * so repeated loads create no duplicates and leave values edited later untouched. Each block
     * has its own try, so one failure does not stop the rest.
     */
    private void createSpecificRecord(INWebSession webSession) {
        try {
            // Looks up a PersonType whose personType column equals IN_WEBUSER.
            PersonType personType = (PersonType) INFactoryRecords.getNewIstance(webSession).getSingleRecordObject(webSession.getCnn_sql(), PersonType.class, "personType", "IN_WEBUSER");
            if (personType == null) {
                personType = new PersonType();
                // Session and connection are set on the new record before addToDB, the same order
                // used for every record created in this class.
                personType.setWeb_Session(webSession);
                personType.setSql_connection(webSession.getCnn_sql());
                personType.setPersonType("IN_WEBUSER");
                personType.setTypeNote("Web User");
                personType.addToDB();
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Looks up the raw-material unloading movement type by its codMovement; when missing
            // it is created with operation type UNLOADING.
            GoodsMovementType movtype = (GoodsMovementType) INFactoryRecords.getNewIstance(webSession).getSingleRecordObject(webSession.getCnn_sql(), GoodsMovementType.class, "codMovement", "UNLOADING_BM");
            if (movtype == null) {
                movtype = new GoodsMovementType();
                movtype.setWeb_Session(webSession);
                movtype.setSql_connection(webSession.getCnn_sql());
                movtype.setCodMovement("UNLOADING_BM");
                movtype.setOperationType("UNLOADING");
                movtype.setMovementDescription("Scarico Materie Prime");
                movtype.addToDB();
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }
        // CHIAVE DI GESTIONE DEI MOVIMENTI
        try {
            // Settings are stored under the class that owns them, such as OrderManagment,
            // GoodsManagement or AppZendelio, so the same key name under another class is a separate
            // value. A setting is written only when getValue returns empty.
            String movmentTypeCodeForOrderAutoGen = INLocalStorage.getNewInstance(OrderManagment.class, webSession.getCnn_sql()).getValue("movmentTypeCodeForOrderAutoGen");
            // When the key is absent it gets "??", so the value is no longer empty and later loads
            // keep whatever code an administrator stores over it.
            if (movmentTypeCodeForOrderAutoGen.isEmpty()) {
                INLocalStorage.getNewInstance(OrderManagment.class, webSession.getCnn_sql()).put("movmentTypeCodeForOrderAutoGen", "??", true, "Indicare il codice del movimento di magazzino da utilizzare quando un ordine genera movimenti di magazzino");
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Stored under AppZendelio, unlike the order setting above, which is stored under
            // OrderManagment.
            String ecommerce_url = INLocalStorage.getNewInstance(AppZendelio.class, webSession.getCnn_sql()).getValue("ecommerce_url");
            if (ecommerce_url.isEmpty()) {
                INLocalStorage.getNewInstance(AppZendelio.class, webSession.getCnn_sql()).put("ecommerce_url", "??", true, "Indicare l'url per visualizzare l'e-commerce");
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            // Stored under GoodsManagement; it holds the document type code to generate after a
            // goods movement, with "??" written when absent.
            String movmentTypeCodeForGoodMovementAutoGen = INLocalStorage.getNewInstance(GoodsManagement.class, webSession.getCnn_sql()).getValue("movmentTypeCodeForGoodMovementAutoGen");
            if (movmentTypeCodeForGoodMovementAutoGen.isEmpty()) {
                INLocalStorage.getNewInstance(GoodsManagement.class, webSession.getCnn_sql()).put("movmentTypeCodeForGoodMovementAutoGen", "??", true, "Indicare il codice del tipo di Documento (es: codice delle fatture in uscita) da generare dopo il movimento di magazzino");
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            // Defaults to a filesystem path for the public web folder when the key is empty.
            String path_public_webfolder = INLocalStorage.getNewInstance(AppZendelio.class, webSession.getCnn_sql()).getValue("path_public_webfolder");
            if (path_public_webfolder.isEmpty()) {
                INLocalStorage.getNewInstance(AppZendelio.class, webSession.getCnn_sql()).put("path_public_webfolder", "/var/www/html/portaledef/public", true, "Indicare il percorso del della cartella pubblica (es: /var/www/html/portaledef/public");
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            // Defaults to portal.example when no domain has been stored.
            String domain_name = INLocalStorage.getNewInstance(AppZendelio.class, webSession.getCnn_sql()).getValue("domain_name");
            if (domain_name.isEmpty()) {
                INLocalStorage.getNewInstance(AppZendelio.class, webSession.getCnn_sql()).put("domain_name", "portal.example", true, "Indicare il percorso del della cartella pubblica (es: /var/www/html/portaledef/public");
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            // Holds a list of user names, each followed by a colon; the default "admin:" names a
            // single user.
            String user_to_notify_new_unread_order = INLocalStorage.getNewInstance(OrderManagment.class, webSession.getCnn_sql()).getValue("user_to_notify_new_unread_order");
            if (user_to_notify_new_unread_order.isEmpty()) {
                INLocalStorage.getNewInstance(OrderManagment.class, webSession.getCnn_sql()).put("user_to_notify_new_unread_order", "admin:", true, "Indicare gli utenti che riceveranno notifiche dai nuovi ordini. (es: admin:pippo:pluto: )");
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            // Interval in seconds between new-order notifications, stored as text; the default is
            // 10.
            String time_to_notify_new_order = INLocalStorage.getNewInstance(OrderManagment.class, webSession.getCnn_sql()).getValue("time_to_notify_new_order");
            if (time_to_notify_new_order.isEmpty()) {
                INLocalStorage.getNewInstance(OrderManagment.class, webSession.getCnn_sql()).put("time_to_notify_new_order", "10", true, "Notifica nuovi ordini ogni (Tempo espresso in secondi)");
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Sends a USER_REQUEST_NUMBER request carrying this class name, the user's full path, the user
     * name and the instance id. It then adds the stored gest_order_value to the count the request
     * returns. For example, a returned 3 plus a stored 2 gives 5. The returned object must unbox
     * to an int for the cast to succeed.
     */
    public int getNumberOfNotification(INWebSession session) {
        INServerRequest req = INBridge.containerINServerRequest.addNewRequest(
                INServerRequestType.USER_REQUEST_NUMBER,
                new String[]{
                    AppZendelio.class.getCanonicalName(),
                    session.getCurrentWebUserFullPath(),
                    session.getCurrentWebUserStr(),
                    session.getInceptiumID().getInceptiumID()
                });
        req.load();

        int numordini = INLocalStorage.getNewInstance(AppZendelio.class, session.getCnn_sql()).getIntValue("gest_order_value");
        return (int) req.getReturnedObject() + numordini;
    }

    /**
     * Nothing is released here; the session and the cached docks stay as they are.
     */
    @Override
    public void close(INTask task) {
    }

    /**
     * Creates a cart only when the lookup returns null. The new cart's description is the current
     * user's name, and the session and connection are attached before addToDB.
     */
    private void generateCart(INWebSession session) {
        try {
            UserCart uc = (UserCart) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), UserCart.class, "");
            if (uc == null) {
                UserCart newuc = new UserCart();
                newuc.setCartDescription(session.getCurrentWebUserStr());
                newuc.setSql_connection(session.getCnn_sql());
                newuc.setWeb_Session(session);
                newuc.addToDB();
            }
        } catch (Exception ex) {
            Logger.getLogger(AppZendelio.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Points the shared factory at this session, builds the dock on first use, then refreshes the
     * badges on every call. The calendar and notifications menus get the server count, while
     * goods, orders and order movements get the stored gest_order_value. With a null session the
     * cached dock is returned without updating its badges.
     */
    @Override
    public INDock getWebIncDock(INWebSession web_session) {
        factoyMenu.setWeb_session(web_session);
        factoyMenu.setObjectID(AppZendelio.class.getCanonicalName());
        createWebDock();
        if (web_session != null) {
            INServerRequest req = INBridge.containerINServerRequest.addNewRequest(
                    INServerRequestType.USER_REQUEST_NUMBER,
                    new String[]{
                        AppZendelio.class.getCanonicalName(),
                        web_session.getCurrentWebUserFullPath(),
                        web_session.getCurrentWebUserStr(),
                        web_session.getInceptiumID().getInceptiumID()
                    });
            req.load();
            // Both the calendar and its notifications child show the same server count; the
            // request is not added to the stored order value here, unlike getNumberOfNotification.
            calendar.setNumberOfNotification((int) req.getReturnedObject());
            notifiche.setNumberOfNotification((int) req.getReturnedObject());
            // A single stored value drives all three order-related badges, so they always show the
            // same number.
            int numordini = INLocalStorage.getNewInstance(AppZendelio.class, web_session.getCnn_sql()).getIntValue("gest_order_value");
            merci.setNumberOfNotification(numordini);
            ordinefornitore.setNumberOfNotification(numordini);
            movimentiOrdini.setNumberOfNotification(numordini);

        }

        return dockWeb;
    }

    /**
     * The mobile dock is created once and holds no menus; the factory is still reset so it matches
     * the latest session.
     */
    @Override
    public INDock getMobileIncDock(INWebSession web_session) {
        factoyMenu.setWeb_session(web_session);
        factoyMenu.setObjectID(AppZendelio.class.getCanonicalName());
        createMobileDock();
        return dockMobile;
    }

    /**
     * Builds the full menu tree only on the first call. Menus created with an id key and a flag
     * are the top-level sections. Leaves open a form through INActionEvt_ShowComponent, while
     * parents such as Contatti and Articoli get only children.
     */
    private void createWebDock() {
        if (dockWeb == null) {

            dockWeb = new INDock();

            // Anagrafiche ends up holding Contatti, Articoli, Depositi and Metodi di pagamento,
            // added in that order further down.
            INMenu anagrafiche = factoyMenu.createNewMenu("men_registry", "Anagrafiche", 250, true);

            INMenu persone = factoyMenu.createNewMenu("Contatti", 250);
            INMenu personType = factoyMenu.createNewMenu("Tipologia Contatti", 250);
            personType.setActionEvent(new INActionEvt_ShowComponent(FrmPersonType.class));

            INMenu fonti_contatti = factoyMenu.createNewMenu("Tipologia Fonti Contatti", 250);
            fonti_contatti.setActionEvent(new INActionEvt_ShowComponent(FrmPersonContactSource.class));

            INMenu rubrica = factoyMenu.createNewMenu("Archivio Contatti", 250);
            rubrica.setActionEvent(new INActionEvt_ShowComponent(FrmPerson.class));

            INMenu articoli = factoyMenu.createNewMenu("Articoli", 250);
            INMenu tip_articoli = factoyMenu.createNewMenu("Tipologia Caratteristiche Articoli", 250);
            tip_articoli.setActionEvent(new INActionEvt_ShowComponent(FrmFeaturesDefinition.class));

            INMenu arc_articoli = factoyMenu.createNewMenu("Archivio Articoli", 250);
            arc_articoli.setActionEvent(new INActionEvt_ShowComponent(FrmArticlesRegistry.class));

            INMenu listini = factoyMenu.createNewMenu("Listini", 250);
            listini.setActionEvent(new INActionEvt_ShowComponent(FrmPriceListsRegistry.class
            ));

            INMenu bar_qr_code = factoyMenu.createNewMenu("Bar & QR Code", 250);
            bar_qr_code.setActionEvent(new INActionEvt_ShowComponent(FrmArticlesRegistryOtherCode.class
            ));

            INMenu depositi = factoyMenu.createNewMenu("Depositi", 250);
            INMenu categorie = factoyMenu.createNewMenu("Categorie Merceologiche", 250);

            INMenu methodpayment = factoyMenu.createNewMenu("Metodi di pagamento", 250);
            methodpayment.setActionEvent(new INActionEvt_ShowComponent(FrmUserCartPaymentType.class
            ));

            // Calendario and Notifiche are assigned to fields rather than locals because
            // getWebIncDock updates their badges after the build.
            calendar = factoyMenu.createNewMenu("Calendario", 250);
            notifiche = factoyMenu.createNewMenu("Notifiche", 250);
            notifiche.setActionEvent(new INActionEvt_ShowComponent(FrmExpiredNotification.class
            ));
            // Children are attached after all the menus in this group exist; the later depositi
            // and categorie actions can be set after attaching because the same objects are
            // referenced.
            calendar.addChildren(notifiche);
            persone.addChildren(rubrica);
            persone.addChildren(personType);
            persone.addChildren(fonti_contatti);
            articoli.addChildren(arc_articoli);
            articoli.addChildren(categorie);
            articoli.addChildren(tip_articoli);
            articoli.addChildren(listini);
            articoli.addChildren(bar_qr_code);
            anagrafiche.addChildren(persone);
            anagrafiche.addChildren(articoli);
            anagrafiche.addChildren(depositi);
            anagrafiche.addChildren(methodpayment);
            depositi.setActionEvent(new INActionEvt_ShowComponent(FrmWarehousesRegistry.class
            ));
            categorie.setActionEvent(new INActionEvt_ShowComponent(FrmArticlesCategory.class
            ));

            // Merci, Ordini and the order Movimenti menu go into fields for their badges; Ordini
            // sits under Merci and Movimenti under Ordini, so one count appears at three levels.
            merci = factoyMenu.createNewMenu("men_goods", "Merci", 250, true);
            ordinefornitore = factoyMenu.createNewMenu("men_order", "Ordini", 250, true);
            movimentiOrdini = factoyMenu.createNewMenu("Movimenti", 250);
            INMenu definizioneOrdini = factoyMenu.createNewMenu("men_order_type", "Definisci Tipo Ordine", 250, true);
            ordinefornitore.addChildren(movimentiOrdini);
            movimentiOrdini.setActionEvent(new INActionEvt_ShowComponent(FrmOrderManagement.class
            ));

            definizioneOrdini.setActionEvent(new INActionEvt_ShowComponent(FrmOrderMovementType.class
            ));
            ordinefornitore.addChildren(definizioneOrdini);

            // Warehouse menus: Movimenti opens goods management and the movement type editor opens
            // FrmGoodsMovementType.
            INMenu magazzino = factoyMenu.createNewMenu("men_mag", "Magazzino", 250, true);
            INMenu movimenti = factoyMenu.createNewMenu("Movimenti", 250);
            INMenu tipoMovimenti = factoyMenu.createNewMenu("Definisci Tipo Movimento", 250);
            tipoMovimenti.setActionEvent(new INActionEvt_ShowComponent(FrmGoodsMovementType.class
            ));
            movimenti.setActionEvent(new INActionEvt_ShowComponent(FrmGoodsManagement.class
            ));

            magazzino.addChildren(movimenti);
            magazzino.addChildren(tipoMovimenti);

            INMenu availability = factoyMenu.createNewMenu("men_dispo", "Disponibilita", 250, true);
            availability.setActionEvent(new INActionEvt_ShowComponent(FrmArticlesAvailability.class
            ));

            // Merci groups Ordini, Magazzino and Disponibilita in this order.
            merci.addChildren(ordinefornitore);
            merci.addChildren(magazzino);
            merci.addChildren(availability);

            // Documenti holds document movements, document movement types and inpute units.
            INMenu documenti = factoyMenu.createNewMenu("men_doc", "Documenti", 250, true);
            INMenu caricodocumenti = factoyMenu.createNewMenu("Movimenti", 250);

            caricodocumenti.setActionEvent(new INActionEvt_ShowComponent(FrmDocumentManagement.class
            ));
            INMenu tipodidocumento = factoyMenu.createNewMenu("Definisci tipo Movimento", 250);
            tipodidocumento.setActionEvent(new INActionEvt_ShowComponent(FrmDocumentMovementType.class
            ));
            INMenu imputabile = factoyMenu.createNewMenu("Definisci Imputabili", 250);
            imputabile.setActionEvent(new INActionEvt_ShowComponent(FrmInputeUnit.class
            ));
            documenti.addChildren(caricodocumenti);
            documenti.addChildren(tipodidocumento);
            documenti.addChildren(imputabile);

            //******************************************************************
            //MENU CONTABILITA CON PIANO DEI CONTI, DEFINIZIONE CAUSALI
            //E PRIMA NOTA
            //*******************************************************************
            INMenu contabilita = factoyMenu.createNewMenu("men_accounting", "Contabilità", 250, true);
            INMenu pianoconti = factoyMenu.createNewMenu("Piano dei Conti", 250);
            pianoconti.setActionEvent(new INActionEvt_ShowComponent(FrmMaster.class));

            // Causali and Prima Nota have no action and no children here.
            INMenu causali = factoyMenu.createNewMenu("Definizioni Causali", 250);

            INMenu primanota = factoyMenu.createNewMenu("Prima Nota", 250);

            contabilita.addChildren(pianoconti);
            contabilita.addChildren(causali);
            contabilita.addChildren(primanota);

            // Settings uses 100 instead of the 250 passed everywhere else, is given an icon path,
            // and has no children or action.
            INMenu impostazioni = factoyMenu.createNewMenu("men_setting", "Impostazioni", 100, true);
            impostazioni.setIconPath("https://cdn.icon-icons.com/icons2/1154/PNG/512/1486564402-settings_81520.png");
            // Adds the six top-level sections to the dock in this sequence; calendar must already
            // be built because it is read from the field.
            dockWeb.addDockMenu(anagrafiche);
            dockWeb.addDockMenu(merci);
            dockWeb.addDockMenu(documenti);
            dockWeb.addDockMenu(contabilita);// COLLEGARE IL MENU CONTABILITA AL DOCKWEB
            dockWeb.addDockMenu(calendar);
            dockWeb.addDockMenu(impostazioni);

        }
    }

    /**
     * Creates the mobile dock only once; it stays empty.
     */
    private void createMobileDock() {
        if (dockMobile == null) {
            dockMobile = new INDock();
        }
    }

    /**
     * Returns the shared factory, whose session and object id are whatever the most recent dock
     * request set.
     */
    public INMenu_Factory getWebIncMenuFactory() {
        return factoyMenu;
    }

}
