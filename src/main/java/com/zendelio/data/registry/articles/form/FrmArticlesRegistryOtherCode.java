/*
 * Builds a browse-only window over QArticlesRegistrySizeColor rows, each combining an article with
 * one size, one color and its codTot. The list and the detail card share one data source, which
 * also names QArticlesRegistrySizeColor as the update target. Every detail box is read-only, the
 * list does not delete records, and no save button is added. The single action opens
 * FrmArticlesBarCode.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.QArticlesRegistrySizeColor;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmArticlesRegistryOtherCode  extends INStandardDataForm
{

    
    public FrmArticlesRegistryOtherCode() {
        // Unlike FrmArticlesRegistry, setup runs in the constructor, so each new instance is fully
        // built at creation.
        init();
    }

  
    private void init() {
       setPosition(20,20);
       setDimension(1100,750);
       setTitle("Gestione Bar & QR Code Articoli");
       // Both cards get explicit aliases. The detail card is linked to the consultation card, and
       // the list is linked to the detail card further down.
       getCard_consultation().setAliasName("panel_consultazione_articles_code");
       getCard_detail().setAliasName("scheda_ArticleRegistryCode");
       getCard_detail().setRefINPanelAlias(getCard_consultation());
       INDataSource datasource=new INDataSource(QArticlesRegistrySizeColor.class,"id_QArticlesRegistrySizeColor");
       datasource.setDataSourceClassNameForUpdate(QArticlesRegistrySizeColor.class);
       INDBList lista_dati=new INDBList("dbl_articoli_code",datasource);
       // Deletion is turned off, so rows here are only viewed and used to open the barcode form.
       lista_dati.setDeleteRecord(false);
       lista_dati.setRefINDBpanelAlias(getCard_detail());
       lista_dati.setDataSource(datasource);
       lista_dati.AddDBListColumn("Codice","articlesBaseCode",INDBListColumnType.TEXT);
       lista_dati.AddDBListColumn("Categoria","PathDescription",INDBListColumnType.TEXT);
       lista_dati.AddDBListColumn("Descrizione","ArticleDescription",INDBListColumnType.TEXT);
       lista_dati.AddDBListColumn("Size","articleSizeDes",INDBListColumnType.TEXT);
       lista_dati.AddDBListColumn("Color","articleColorDes",INDBListColumnType.TEXT);
       lista_dati.AddDBListColumn("CodTot","codTot",INDBListColumnType.TEXT);
       getCard_consultation().AddComponents(lista_dati);
       INComponentGroup dbpanel=getCard_detail();
       dbpanel.setDataSource(datasource);
       
       INDataEntryBox codTot=dbpanel.AddNewDataEntryBox("Cod Tot", "codTot", 0, 0);
       codTot.setEditableBox(false);
       // The box labeled id_ArticlesColors shows the row's id_QArticlesRegistrySizeColor key.
       INDataEntryBox id_ArticlesColors=dbpanel.AddNewDataEntryBox("id_ArticlesColors", "id_QArticlesRegistrySizeColor", 0, 0);
       id_ArticlesColors.setEditableBox(false);
       INDataEntryBox fulpatcategory=dbpanel.AddNewDataEntryBox("Categoria Articolo", "CategoryDescription", 0, 1);
       fulpatcategory.setEditableBox(false);
       fulpatcategory.setGrow(2);
       INDataEntryBox art_des=dbpanel.AddNewDataEntryBox("Descrizione", "ArticleDescription", 0, 2);
       art_des.setEditableBox(false);
       INDataEntryBox art_Size=dbpanel.AddNewDataEntryBox("Size", "articleSizeDes", 0, 3);
       art_Size.setEditableBox(false);
       INDataEntryBox art_color=dbpanel.AddNewDataEntryBox("Color", "articleColorDes", 0, 3);
       art_color.setEditableBox(false);
      
       // The button's alias is bt_link, the same alias FrmArticlesRegistry gives its links button.
       // Here it opens FrmArticlesBarCode.
       INButton bt_barcode=dbpanel.AddNewComponentInGrid(INButton.class, "bt_link", 0, 4);
       bt_barcode.setText("Bar & QR Code");
       bt_barcode.setActionEvent(new INActionEvt_ShowComponent(FrmArticlesBarCode.class));
       bt_barcode.setBackgroundColor("#85c997");
     
    }
   
   
}
