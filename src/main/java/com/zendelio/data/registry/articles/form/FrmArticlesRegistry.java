/*
 * Builds the main article registry window, with a list of articles in the consultation card and an
 * editing grid in the detail card. Buttons open the related forms for sizes and colors, assembly,
 * extra descriptions, links, notes and tags. The list reads the QArticlesRegistry view but updates
 * ArticlesRegistry, and its alias dbl_articoli is what the link and note forms bind to. The
 * article-code box is kept in a field so that other forms can read its alias.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesCategory;
import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.zendelio.data.registry.articles.QArticlesRegistry;
import com.zendelio.data.registry.articles.form.assembled.FrmAssembled;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.base.INComponentLayout;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.dataentry.INTextEdit;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmArticlesRegistry  extends INStandardDataForm
{

    /**
     * Assigned only inside initComponent, so getArticlesBaseCode returns null on a form that was
     * constructed but never initialized.
     */
    INDataEntryBox articlesBaseCode;

    public INDataEntryBox getArticlesBaseCode() {
        return articlesBaseCode;
    }
    
    public FrmArticlesRegistry() {
       
    }

    /**
     * Returns a fully built form by calling initComponent with a null request and a null session.
     * With no session the assemble button gets no text or action, and the notes button shows plain
     * "Note". FrmArticlesLink calls this only to read the code box's alias.
     */
    public static FrmArticlesRegistry getNewInstance()
    {
       FrmArticlesRegistry form=new FrmArticlesRegistry();
       form.initComponent(null, null);
       return form;
    }
    
    
    @Override
    public void initComponent(INHttpRequestParams param,INWebSession session) {
       
       setPosition(20,20);
       setDimension(1100,750);
       setTitle("Anagrafica Articoli");
       getCard_detail().setComponentLayout(INComponentLayout.HORIZONTAL_GRID);
       // Rows are read from QArticlesRegistry keyed by id_ArticlesRegistry, while updates target
       // ArticlesRegistry. Columns such as PathDescription therefore come from the view.
       INDataSource datasource=new INDataSource(QArticlesRegistry.class,"id_ArticlesRegistry");
       datasource.setDataSourceClassNameForUpdate(ArticlesRegistry.class);
       // The alias dbl_articoli is referenced as @dbl_articoli in the filters and new-record
       // commands of FrmArticlesLink and FrmArticlesNote. Renaming it here leaves those strings
       // pointing at nothing.
       INDBList lista_dati=new INDBList("dbl_articoli",datasource,getCard_detail());
       lista_dati.setDataSource(datasource);
       lista_dati.AddDBListColumn("Codice","articlesBaseCode",INDBListColumnType.TEXT);
       lista_dati.AddDBListColumn("Categoria","PathDescription",INDBListColumnType.TEXT);
       lista_dati.AddDBListColumn("Descrizione","ArticleDescription",INDBListColumnType.TEXT);
       lista_dati.AddDBListColumn("Derivazione","productDerivation",INDBListColumnType.TEXT);
       getCard_consultation().AddComponents(lista_dati);
       // The detail card edits ArticlesRegistry directly, with a data source separate from the
       // list's view-backed one.
       INDataSource datasourcescheda=new INDataSource(ArticlesRegistry.class);
       INComponentGroup dbpanel=getCard_detail();
       dbpanel.setDataSource(datasourcescheda);
       articlesBaseCode=dbpanel.AddNewDataEntryBox("Codice Articolo", "articlesBaseCode", 0, 0);
       // The article code is read-only. FrmArticlesLink's size/color filter reads this box's value
       // through its alias.
       articlesBaseCode.setEditableBox(false);
       INDataEntryBox articlesCategoryCode=dbpanel.AddNewDataEntryBox("Codice Categoria Articolo", "articlesCategoryCode", 0, 0);
       INDataEntryBox articlesCategoryDes=dbpanel.AddNewDataEntryBox("Categoria Articolo", "articlesCategoryDes", 0, 0);
       articlesCategoryDes.setEditableBox(false);
       articlesCategoryDes.setGrow(2);
       articlesCategoryCode.setDataCalculateOnLostFocus(true);
       // Picking a category writes its full path description and full path code into the two
       // category boxes. The description box is read-only, so only the picker changes it.
       INActionEvt_DataChoice cat_choiche= new INActionEvt_DataChoice(ArticlesCategory.class,"Seleziona la Categoria");
       cat_choiche.addNewAliasToPut(articlesCategoryDes,"categoryFullPathDescription", INDataEntryBoxType.TEXT);
       cat_choiche.addNewAliasToPut(articlesCategoryCode,"categoryFullPathCode", INDataEntryBoxType.TEXT);
       articlesCategoryCode.setActionEvent(cat_choiche);
       dbpanel.AddNewDataEntryBox("Codice Brand", "articlesBrandCode", 0, 1);
       INDataEntryBox description=dbpanel.AddNewDataEntryBox("Descrizione", "description", 0, 1);
       description.setGrow(2);
       description.setDataCalculateOnLostFocus(true);
       
       INButton bt_misure=dbpanel.AddNewComponentInGrid(INButton.class, "bt_misure", 0, 1);
       bt_misure.setText("Misure e colori");
       bt_misure.setBackgroundColor("#85c997");
       bt_misure.setActionEvent(new INActionEvt_ShowComponent(FrmSize.class));
       
       dbpanel.AddNewDataEntryBox("Unit Of Measure Code", "unitOfMeasureCode", 0, 2);
       dbpanel.AddNewDataEntryBox("IVA", "vat", 0, 2);
       INDataEntryBox productDerivation=dbpanel.AddNewDataEntryBox("Derivazione", "productDerivation", 0, 2);
       // Derivation is one of four fixed strings, and the list's Derivazione column shows the same
       // field.
       productDerivation.getComboBoxList().add("PRODUCT");
       productDerivation.getComboBoxList().add("ASSEMBLED_PRODUCT");
       productDerivation.getComboBoxList().add("BASIC_MATERIAL");
       productDerivation.getComboBoxList().add("SERVICE");
       productDerivation.setDataCalculateOnLostFocus(true);
       // The assemble button is always placed in the grid, but it gets text, a session, permission
       // checking and possibly an action only when a session is present.
       INButton bt_assembla=dbpanel.AddNewComponentInGrid(INButton.class, "bt_product_assembled", 0, 2);
       if (session!=null)
       {
           
          
           bt_assembla.setInComponentDescription("Bottone Assembla Prodotti");
           bt_assembla.setWeb_session(session);
           bt_assembla.setRequest_permissions(true);
           bt_assembla.setText("Assembla Prodotto");
           // the assemble action is enabled only for users in the group permitted on this button
           if( session.getCurrentWebUser()._isInGroup(bt_assembla.getAliasName(),session.getCnn_sql()))
           {
               // Members of the permitted group get the FrmAssembled action and the green color.
               // Other users get a grey button with no action set.
               bt_assembla.setActionEvent(new INActionEvt_ShowComponent(FrmAssembled.class));            
               bt_assembla.setBackgroundColor("#85c997");
           }
           else
          {
               bt_assembla.setBackgroundColor("#c4c3be");
          }
       }
       
       
       INTextEdit note=dbpanel.AddNewDataBox(INTextEdit.class, "Note", "note_b64", 0, 3);
       
       INButton bt_altr_des=dbpanel.AddNewComponentInGrid(INButton.class, "bt_altr_des", 0, 4);
       bt_altr_des.setText("Altre Descrizioni");
       bt_altr_des.setActionEvent(new INActionEvt_ShowComponent(FrmArticlesDocumentry.class));
       bt_altr_des.setBackgroundColor("#85c997");
       
       INButton bt_link=dbpanel.AddNewComponentInGrid(INButton.class, "bt_link", 0, 4);
       bt_link.setText("Documenti e Media");
       bt_link.setActionEvent(new INActionEvt_ShowComponent(FrmArticlesLink.class));
       bt_link.setBackgroundColor("#85c997");
       
       INButton bt_note=dbpanel.AddNewComponentInGrid(INButton.class, "bt_note", 0, 4);
       // Unlike the green buttons, the notes button is orange. When a session exists, its text
       // names the current web user.
       bt_note.setBackgroundColor("#e6a900");
       if (session!=null)
           bt_note.setText("Note di -> "+session.getCurrentWebUserStr());
       else
           bt_note.setText("Note" );
       bt_note.setActionEvent(new INActionEvt_ShowComponent(FrmArticlesNote.class));
       INButton tag=dbpanel.AddNewComponentInGrid(INButton.class, "bt_tag", 0, 4);
       tag.setText("Tag e Caratteristiche");
       tag.setActionEvent(new INActionEvt_ShowComponent(FrmArticlesFeatures.class));
       tag.setBackgroundColor("#85c997");
       
       INButton bt_salva=dbpanel.AddNewComponentInGrid(INButton.class, "bt_salva", 0, 5);
       bt_salva.setText("Salva");
       // Right-aligns the grid cell at (0,5), the cell that was just given the save button.
       dbpanel._getPanelFromPosition(0, 5).setComponentDirection(INComponentDirection.RIGHT);
       // Saves the detail card as ArticlesRegistry, passing true and a confirmation question.
       bt_salva.setActionEvent(new INActionEvt_UpdateDB(ArticlesRegistry.class,true,"Salvo i dati della scheda?"));
    }
   
  

   
   
   
  
}
