/*
 * Builds a stock availability form. The consultation card lists rows from
 * QArticlesRegistrySizeColor, and the detail card shows the matching ArticlesColors record with
 * all six data-entry boxes locked. The list's data source names ArticlesColors as its update
 * class, and the Save button writes ArticlesColors. The functions card has one button that runs
 * Action_Export_Mag after a confirmation and waits for the export to finish.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesColors;
import com.zendelio.data.registry.articles.QArticlesRegistrySizeColor;
import com.zendelio.data.registry.articles.event.Action_Export_Mag;
import com.inceptium.gui.action.event.INActionEvt_ExecuteCommand;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmArticlesAvailability extends INStandardDataForm {

    public FrmArticlesAvailability() {
        init();
    }

    private void init() {

        setTitle("Disponibilita Magazzino");
        setDimension(1100, 700);
        // Rows are keyed by id_QArticlesRegistrySizeColor. Updates are directed at ArticlesColors
        // instead of the listed class.
        INDataSource datasouce = new INDataSource(QArticlesRegistrySizeColor.class, "id_QArticlesRegistrySizeColor");
        datasouce.setDataSourceClassNameForUpdate(ArticlesColors.class);
        // Passing getCard_detail() ties the list to the detail card that shows the selected row.
        INDBList list = new INDBList("dbl_Articles_Availability", datasouce, getCard_detail());
       list.setDataSource(datasouce);
        // Adding, deleting and in-line editing are all turned off, so the list is used only to
        // pick a row.
        list.setAddRecord(false);
        list.setDeleteRecord(false);
        list.setInLineEdit(false);
       
        // The list's "Code" column shows codTot, while the detail card's "Code" box shows
        // fullCodeProduct.
        list.AddDBListColumn("Code", "codTot", INDBListColumnType.TEXT);
        list.AddDBListColumn("BrandCode", "brandCode", INDBListColumnType.TEXT);
        list.AddDBListColumn("Categoria", "PathDescription", INDBListColumnType.TEXT);
         list.AddDBListColumn("Descrizione","ArticleDescription", INDBListColumnType.TEXT);
         list.AddDBListColumn("Formato", "articleSizeDes", INDBListColumnType.TEXT);
        list.AddDBListColumn("Colore", "articleColorDes", INDBListColumnType.TEXT);
     
       
        getCard_consultation().AddComponents(list);
        
         // The detail card has its own data source, keyed by id_ArticlesColors, separate from the
         // list's data source.
         INDataSource datasourceScheda=new INDataSource(ArticlesColors.class,"id_ArticlesColors");
             getCard_detail().setDataSource(datasourceScheda);
              INDataEntryBox codTot=getCard_detail().AddNewDataEntryBox("Code", "fullCodeProduct", 0, 0);
              codTot.setEditableBox(false);
              
           INDataEntryBox brandCode=getCard_detail().AddNewDataEntryBox("BrandCode", "brandCode", 0, 0);
              brandCode.setEditableBox(false);
              
               INDataEntryBox pathDescription=getCard_detail().AddNewDataEntryBox("Categoria", "PathDescription", 0, 0);
              pathDescription.setEditableBox(false);
              
               INDataEntryBox fullArticlePathDescription=getCard_detail().AddNewDataEntryBox("Descrizoine", "fullArticleDescription", 0, 1);
              fullArticlePathDescription.setEditableBox(false);
              
                INDataEntryBox sellingPrice=getCard_detail().AddNewDataEntryBox("Prezzo", "sellingPrice", 0, 2);
              sellingPrice.setEditableBox(false);
              
               INDataEntryBox quantity=getCard_detail().AddNewDataEntryBox("Quantita", "quantity", 0, 2);
              quantity.setEditableBox(false);
              
              INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 2);
              bt_salva.setText("Salva");
              // The update targets ArticlesColors and carries the prompt "Salvo i dati?".
              bt_salva.setActionEvent(new INActionEvt_UpdateDB(ArticlesColors.class, true, "Salvo i dati?"));
              
              
              
               INButton bt_export = getCard_functions().AddNewComponentInGrid(INButton.class, "bt_export", 0, 0);
        bt_export.setText("Esporta Archivio in Excel");
        
         // The command names the action class to run. The confirmation text is shown first, and
         // setWaitForEnd(true) makes the client wait for the export task, which pushes the
         // download link when it finishes.
         INActionEvt_ExecuteCommand comando = new INActionEvt_ExecuteCommand(Action_Export_Mag.class);
        comando.setConfirmAction(true);
        comando.setConfirmDescription("Procedo all'esportazione dell'intero archivio?");
        comando.setWaitForEnd(true);

        bt_export.setActionEvent(comando);
    }
}
