/*
 * A dialog form for the articles of one warehouse movement. A list of GoodsManagementList rows is
 * tied to the movement selected in "dbl_mov_magazzino". A detail card edits the article code,
 * description and quantity. An article picker over QArticlesRegistrySizeColor fills the code and
 * the description. New rows are created through GoodsManagement._getNewGoodsList, so each one
 * carries the parent movement's id.
 */
package com.zendelio.data.goodsman.form;

import com.zendelio.data.goodsman.GoodsManagement;
import com.zendelio.data.goodsman.GoodsManagementList;
import com.zendelio.data.goodsman.QGoodsManagementList;
import com.zendelio.data.registry.articles.QArticlesRegistrySizeColor;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmGoodsManagementList extends INStandardDataForm {

    public FrmGoodsManagementList() {
        init();
    }

    private void init() {
        setTitle("Articoli del Movimento");
        setDimension(900, 600);
        getCard_consultation().setTitle("Consultazione");
        getCard_detail().setTitle("Scheda");
        getCard_functions().setTitle("Funzioni");
        setDialogFrame(true);

        // Rows are keyed by id_GoodsManagementList and linked through id_GoodsManagement to the
        // component named "dbl_mov_magazzino" in the movements form.
        INDataSource datasource = new INDataSource(QGoodsManagementList.class, "id_GoodsManagementList", "id_GoodsManagement", "dbl_mov_magazzino");
        datasource.setDataSourceClassNameForUpdate(GoodsManagementList.class);
        datasource.setNewRecordCommand(GoodsManagement.class, "_getNewGoodsList",
                "id_GoodsManagement=@dbl_mov_magazzino");

        INDBList lista = new INDBList("dbl_goods_list", datasource, getCard_detail());
        lista.AddDBListColumn("CodTot", "codTot", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Descrizione", "description", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Qua", "movementQuantity", INDBListColumnType.NUMERIC);
        getCard_consultation().AddComponents(lista);

        // Edits on the detail card are bound to GoodsManagementList, the same class that the list
        // uses for updates.
        INDataSource datascheda = new INDataSource(GoodsManagementList.class);
        getCard_detail().setDataSource(datascheda);

        INDataEntryBox codtot = getCard_detail().AddNewDataEntryBox("Codice Articolo", "codTot", 0, 0);
        // The category is read-only here; the picker below does not fill it.
        INDataEntryBox basicPathDescription = getCard_detail().AddNewDataEntryBox("Categoria", "basicPathDescription", 0, 1);
        basicPathDescription.setEditableBox(false);
        INDataEntryBox basicDescription = getCard_detail().AddNewDataEntryBox("Descrizione", "description", 0, 2);
        getCard_detail().AddNewDataEntryBox("Quantita'", "movementQuantity", 0, 3);

        INActionEvt_DataChoice data_choice = new INActionEvt_DataChoice(QArticlesRegistrySizeColor.class, "Seleziona l'articolo");
        data_choice.addNewAliasToPut(codtot, "codTot", INDataEntryBoxType.TEXT);
        // The picker's ArticleDescription field goes into the box bound to description. The size
        // and colour descriptions are passed with a null box.
        data_choice.addNewAliasToPut(basicDescription, "ArticleDescription", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(null, "articleSizeDes", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(null, "articleColorDes", INDataEntryBoxType.TEXT);
        codtot.setActionEvent(data_choice);

        INButton salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 4);
        // Saves the card after the user confirms "Salvo i dati nella scheda?".
        salva.setActionEvent(new INActionEvt_UpdateDB(GoodsManagementList.class,true,"Salvo i dati nella scheda?"));
        salva.setText("Salva");
    }
}
