/*
 * Builds the editor for the article category tree. A tree view over ArticlesCategory, keyed by
 * id_ArticlesCategory, shows each category's full path and description. New subcategories are
 * created through the "_getNewSubCategory" command, with the selected node as the source of the
 * ID. The detail card uses its own data source: it shows the parent ID and path read-only and lets
 * the user edit the web flag, description and image URL.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesCategory;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INCheckBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.dblist.INDBTreeView;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmArticlesCategory extends INStandardDataForm {

    public FrmArticlesCategory() {

        init();
    }

    private void init() {

        setPosition(20, 20);

        setDimension(1000, 750);
        setTitle("Categorie Articoli");

        INDataSource datasource = new INDataSource(ArticlesCategory.class, "id_ArticlesCategory");
        datasource.setDataSourceClassNameForUpdate(ArticlesCategory.class);
        // This pairs id_Father with the ID recovered from alias dbl_categoria, which is the tree's
        // own alias, so parent links follow the selected node.
        datasource.setFieldNameIDDependedClass("id_Father");
        datasource.setRecoversIDFromAlias("dbl_categoria");

        // Example: with the node whose ID is 5 selected, the command receives
        // id_ArticlesCategory=5.
        datasource.setNewRecordCommand(ArticlesCategory.class, "_getNewSubCategory", "id_ArticlesCategory=@dbl_categoria");

        INDBTreeView lista_dati = new INDBTreeView("dbl_categoria", datasource);
        // In-line editing is on here, unlike the list forms in this package.
        lista_dati.setInLineEdit(true);
        lista_dati.setRefINDBpanelAlias(getCard_detail());
        lista_dati.setDataSource(datasource);

        lista_dati.AddDBListColumn("Percorso", "categoryFullPathDescription", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("Categoria", "description", INDBListColumnType.TEXT);

        getCard_consultation().AddComponents(lista_dati);

        // Definisco la scheda 
        INDataSource datasourcescheda = new INDataSource(ArticlesCategory.class);
        INComponentGroup dbpanel = getCard_detail();

        dbpanel.setDataSource(datasourcescheda);
        
        // The check box is bound to exposeOnWeb.
        INCheckBox checkEsponi=dbpanel.AddNewDataBox(INCheckBox.class,"Esponi su Web", "exposeOnWeb",0,0);
                

        // The parent ID and the full path come from the tree, so both boxes are read-only.
        INDataEntryBox codice_padre = dbpanel.AddNewDataEntryBox("Categoria Appartenenza", "id_Father", 0, 0);
        codice_padre.setEditableBox(false);

        INDataEntryBox percorso_padre = dbpanel.AddNewDataEntryBox("Percorso Categoria", "categoryFullPathDescription", 0, 1);
        percorso_padre.setEditableBox(false);

        dbpanel.AddNewDataEntryBox("Descrizione", "description", 0, 2);
       dbpanel.AddNewDataEntryBox("URL Immagine", "iconURL", 0, 2);

        INButton button_salva = dbpanel.AddNewComponentInGrid(INButton.class, "bt_salva", 0, 4);
        button_salva.setText("Salva");

        // Saving writes ArticlesCategory after the prompt "Salvo i dati nella scheda?".
        button_salva.setActionEvent(new INActionEvt_UpdateDB(ArticlesCategory.class, true, "Salvo i dati nella scheda?"));

    }
}
