/*
 * Upgrade hook passed to DbUtils.create: when the stored schema version is older than the new one,
 * it adds columns to the SearchHistory table for bean fields that lack one. Existing column names
 * come from a select * cursor and the bean's declared fields come from reflection. Each missing
 * String field becomes a TEXT column and each missing int, long or boolean field an INTEGER
 * column; fields of other types, boxed numbers included, get no column.
 */
package com.shop.manager;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

final class DbUpgradeHandler implements DbUtils.DbUpgradeListener {

	final AppContext appContext;

	DbUpgradeHandler(AppContext appContext){
		this.appContext = appContext;
	}

	@Override
	public final void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
		// Equal or lower versions change nothing.
		if(oldVersion<newVersion){
			try {
				//更新 SearchHistory 表字段
				String tableName = "SearchHistory";
				Class<?> table = Class.forName("com.velriro.lxq.manager.bean." + tableName);
				if (dbUtils.tableIsExist(table)) {  
					List<String> list = new ArrayList<String>();
					Cursor cursor = dbUtils.execQuery("select * from " + tableName);
			    	int columnCount = cursor.getColumnCount();  
			    	for (int i = 0; i < columnCount; i++) {
			    		list.add(cursor.getColumnName(i));
					}
			    	cursor.close();
			    	
			    	Field[] fields = table.getDeclaredFields();  
			    	for (int i = 0; i < fields.length; i++) { 
			    		String fieldName = fields[i].getName();
			    		if(fieldName.equals("serialVersionUID")){
			    			continue;
			    		}
			    		// Class.toString gives "class java.lang.String" for String but the bare
			    		// name, such as "int", for primitives, which is what the checks below
			    		// compare against.
			    		String type = fields[i].getType().toString(); 
			    		boolean flag = AppContext.containsColumn(list, fieldName);
			    		if(!flag){
			    			if(type.equals("class java.lang.String")){//判断变量类型  
				    			// Example: a String field keyword with no column runs "alter table
				    			// SearchHistory add keyword TEXT".
				    			dbUtils.execNonQuery("alter table " + tableName + " add " + fieldName + " TEXT ");  
				    		}else if (	type.equals("int") || 
				    				type.equals("long") ||  
				    				type.equals("boolean")) 
				    		{  
				    			dbUtils.execNonQuery("alter table " + tableName + " add " + fieldName + " INTEGER ");  
				    		} 
			    		}
			    	} 
			    }  
			} catch (DbException e) {
				// Failures are printed and not rethrown, so columns added before the error stay in
				// place.
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} 
		}
	}
}
