/*
 * Builds a dialog form listing the components of an assembled product, one row per raw material
 * with its derivation, description, size, colour, quantity, unit, cost and total. Rows are read
 * from the QArticleRegistryAssembledList view filtered by the id_ArticlesColors of the row chosen
 * in the dbl_assembled list of FrmAssembled, while updates go to the ArticleRegistryAssembledList
 * class. New rows come from _addNewAssembled on ArticlesColors for that same selected id. On the
 * detail card, choosing a raw material code fills its description, size and colour from a
 * QArticlesRegistrySizeColor lookup, and the save button stores the record.
 */
package com.zendelio.data.registry.articles.form.assembled;

import com.zendelio.data.registry.articles.ArticleRegistryAssembledList;
import com.zendelio.data.registry.articles.ArticlesColors;
import com.zendelio.data.registry.articles.QArticleRegistryAssembledList;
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

public class FrmAssembledList extends INStandardDataForm {

    public FrmAssembledList() {

        init();

    }

    private void init() {
        setTitle("Materie Prime dell'assemblato");
        setDimension(1400, 750);
        setMaxHeight(750);
        setMaxWidth(1400);
        getCard_consultation().setTitle("Consultazione");
        getCard_detail().setTitle("Scheda");
        getCard_functions().setTitle("Funzioni");
        setDialogFrame(true);

        INDataSource datasource = new INDataSource(QArticleRegistryAssembledList.class, "id_ArticleRegistryAssembledList", "id_ArticlesColors", "dbl_assembled");
        datasource.setDataSourceClassNameForUpdate(ArticleRegistryAssembledList.class);
        datasource.setNewRecordCommand(ArticlesColors.class, "_addNewAssembled", "id_ArticlesColors=@dbl_assembled");

        // Passing the detail card ties the list to it; the card gets its own data source on
        // ArticleRegistryAssembledList below, matching the class used for updates.
        INDBList lista = new INDBList("dbl_assembled_list", datasource, getCard_detail());

        lista.AddDBListColumn("Derivazione", "productDerivation", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Descrizione", "ArticleDescription", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Misura / Formato", "articleSizeDes", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Colore", "articleColorDes", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Qua", "quantity", INDBListColumnType.NUMERIC);
        lista.AddDBListColumn("UM", "unitOfMeasureCode", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Costo", "sellingPrice", INDBListColumnType.CURRENCY);
        lista.AddDBListColumn("Totale", "basicMatTotPrice", INDBListColumnType.CURRENCY);
        // The list height of 450 fits inside the 750 maximum height set for the dialog.
        lista.setHeight(450);
        getCard_consultation().AddComponents(lista);

        INDataSource datascheda = new INDataSource(ArticleRegistryAssembledList.class);
        getCard_detail().setDataSource(datascheda);
        // Only codTot and quantity stay editable; the description, size and colour boxes are
        // read-only and are filled by the data choice below.
        INDataEntryBox codTot = getCard_detail().AddNewDataEntryBox("Codice Materia Prima", "codTot", 0, 0);
        INDataEntryBox basicDescription = getCard_detail().AddNewDataEntryBox("Descrizione", "basicDescription", 0, 1);
        basicDescription.setEditableBox(false);
        INDataEntryBox basicSizeDes = getCard_detail().AddNewDataEntryBox("Size", "basicSizeDes", 0, 2);
        basicSizeDes.setEditableBox(false);

        INDataEntryBox basicColorDes = getCard_detail().AddNewDataEntryBox("Colore", "basicColorDes", 0, 2);
        basicColorDes.setEditableBox(false);
        getCard_detail().AddNewDataEntryBox("Quantita'", "quantity", 0, 2);

        // The lookup maps each chosen field to a box: codTot to codTot, ArticleDescription to
        // basicDescription, articleSizeDes to basicSizeDes and articleColorDes to basicColorDes,
        // so the box names differ from the view's column names.
        INActionEvt_DataChoice data_choice = new INActionEvt_DataChoice(QArticlesRegistrySizeColor.class, "Seleziona la Materia prima");
        data_choice.addNewAliasToPut(codTot, "codTot", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(basicDescription, "ArticleDescription", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(basicSizeDes, "articleSizeDes", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(basicColorDes, "articleColorDes", INDataEntryBoxType.TEXT);
        // The choice is attached to the code box, so picking a raw material starts from that
        // field.
        codTot.setActionEvent(data_choice);
        
        INButton salva=getCard_detail().AddNewComponentInGrid(INButton.class,"bt_salva", 0, 3);
        salva.setActionEvent(new INActionEvt_UpdateDB(ArticleRegistryAssembledList.class,true,"Salvo i dati nella scheda?"));
        salva.setText("Salva");
    }

}
