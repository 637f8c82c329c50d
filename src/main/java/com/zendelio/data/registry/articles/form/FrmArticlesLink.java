/*
 * Builds a dialog that lists and edits the links (photos, videos, files, web URLs) attached to one
 * article, stored as ArticlesRelativeLink records. The consultation card holds the list of links
 * and the detail card edits one link. Both cards share one data source, which takes its parent id
 * from the dbl_articoli alias declared by the article list in FrmArticlesRegistry. A size/color
 * picker fills the reference code and the read-only size and color boxes, and the save button
 * writes the detail card back.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.zendelio.data.registry.articles.ArticlesRelativeLink;
import com.zendelio.data.registry.articles.QArticlesRegistrySizeColor;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmArticlesLink extends INStandardDataForm 
{
    public FrmArticlesLink() 
    {
       
            
        
    }
    
    /**
     * All setup happens here and not in the constructor, so the form has no components until this
     * is called. Neither param nor session is read.
     */
    @Override
    public void initComponent(INHttpRequestParams param,INWebSession session) 
    {
         setDialogFrame(true);
         setTitle("Altri documenti o media");
         setPosition(20,20);
         setDimension(900,500);
             
        INDataSource datasource=new INDataSource(ArticlesRelativeLink.class);
        // New links come from ArticlesRegistry's _getNewArticlesLink command, with
        // id_ArticlesRegistry bound to the row selected under the dbl_articoli alias.
        datasource.setNewRecordCommand(ArticlesRegistry.class, "_getNewArticlesLink","id_ArticlesRegistry=@dbl_articoli");
        // Marks id_ArticlesRegistry as the field that depends on the parent and takes its value
        // from dbl_articoli, the alias of the article list in FrmArticlesRegistry.
        datasource.setFieldNameIDDependedClass("id_ArticlesRegistry");
        datasource.setRecoversIDFromAlias("dbl_articoli");
        getCard_detail().setDataSource(datasource);
        
        // The list shares the detail card's data source and points at the detail card. In-line
        // editing is off, so links are changed in the detail boxes and not in list cells.
        INDBList lista_link = new INDBList("dbl_altri_link",datasource);
        lista_link.setRefINDBpanelAlias(getCard_detail());    
        lista_link.setInLineEdit(false);
        lista_link.AddDBListColumn("Tipo Link","linkType",INDBListColumnType.TEXT);
        lista_link.AddDBListColumn("Url","urlLink",INDBListColumnType.TEXT);
        
                
        getCard_consultation().AddComponents(lista_link);
       
        INDataEntryBox codiceMisuraColore = getCard_detail().AddNewDataEntryBox("Codice articolo di riferimento", "codTot", 0, 0);
        
        // The size and color boxes are made read-only, so they get their values only from the
        // picker set up below.
        INDataEntryBox articleSizeDes = getCard_detail().AddNewDataEntryBox("Misura", "articleSizeDes", 0, 0);
        INDataEntryBox articleColorDes = getCard_detail().AddNewDataEntryBox("Colore", "articleColorDes", 0, 0);
        articleColorDes.setEditableBox(false);
        articleSizeDes.setEditableBox(false);
        // The filter URL on the next line builds a throwaway FrmArticlesRegistry through
        // getNewInstance only to read the alias of its article-code box. That runs the whole of
        // that form's initComponent each time this form is set up.
        INActionEvt_DataChoice datachoice=new INActionEvt_DataChoice(QArticlesRegistrySizeColor.class,"Seleiona Misura e colore");
        // only offer the size/color rows belonging to the article code shown in the registry form
        datachoice.setUrlToCall("callappcommand?command=getrecords::class="+QArticlesRegistrySizeColor.class.getCanonicalName()+"::incfilter=articlesBaseCode<eq>'@"+FrmArticlesRegistry.getNewInstance().getArticlesBaseCode().getAliasName()+"'");
        // A picked row copies its codTot, articleSizeDes and articleColorDes values into the three
        // boxes. The picker columns have the same names as the detail fields they fill.
        datachoice.addNewAliasToPut(codiceMisuraColore,"codTot", INDataEntryBoxType.TEXT);
        datachoice.addNewAliasToPut(articleSizeDes,"articleSizeDes", INDataEntryBoxType.TEXT);
        datachoice.addNewAliasToPut(articleColorDes,"articleColorDes", INDataEntryBoxType.TEXT);
        // The picker opens from the article-code box, not from the size or color boxes.
        codiceMisuraColore.setActionEvent(datachoice);
        // The link type is chosen from fixed strings, and the list's Tipo Link column shows the
        // same linkType field.
        INDataEntryBox urlType = getCard_detail().AddNewDataEntryBox("Tipo URL", "linkType", 0,1);
        urlType.getComboBoxList().add("FOTO");
        urlType.getComboBoxList().add("VIDEO_YOUTUBE");
        urlType.getComboBoxList().add("VIDEO_FACEBOOK");
        urlType.getComboBoxList().add("VIDEO_VIMEO");
        urlType.getComboBoxList().add("FILE");
        urlType.getComboBoxList().add("WEB_URL");
        getCard_detail().AddNewDataEntryBox("URL", "urlLink", 0,1);
        INButton bt_salva=getCard_detail().AddNewComponentInGrid(INButton.class,"bt_salva",0,2);
        bt_salva.setText("Salva");
        // Saves the detail card as an ArticlesRelativeLink, passing true and a confirmation
        // question, the same way the registry form's save button does.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(ArticlesRelativeLink.class,true,"Salvo i dati della scheda?")); 
            
        
    }
 
      
}
