/*
 * Lays out receipt text for a 32-column printer line and sends ESC commands through the shared
 * gpService on port 0. Each formatting method clears the single static strBuffer, builds one
 * newline-terminated line in it and returns a String copy, so the result survives the next call's
 * reset. Goods rows are wrapped by splitText, padded to equal row counts, then laid out by
 * formatColumns through padText, which measures GB2312 byte length. centerText and leftRightText
 * use displayWidth instead, which counts two columns per wide character.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

import android.os.RemoteException;
import android.util.Base64;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 小票打印逻辑
 */
public final class ReceiptFormatter {
    /**
     * 格式化输出
     */
	public static  StringBuffer strBuffer = new StringBuffer(), output = strBuffer;
	/**
	 * Line width in columns; an ASCII character takes one column and a wide character takes two.
	 */
	private int width = 32;
    private final List<TextWeightBean> items = new ArrayList<>();

	/** 
	* @Title: formatColumns 
	* @Description: 格式化一行多列 
	* @param columns
	* @return String
	*/ 
	public final String formatColumns(List<TextWeightBean> columns){
		strBuffer .delete(0, strBuffer .length());
		float totalweight = 0; 
		StringBuilder sb;
		for (int i = 0; i < columns.size(); i++) {
			totalweight += columns.get(i).getWeight();
		}
		for (int i = 0; i < columns.size(); i++) { 
			TextWeightBean column = columns.get(i);
			// Each column gets its share of width, truncated to an integer; weights 2, 1, 1 give
			// 16, 8 and 8 columns.
			sb= new StringBuilder(padText(column.getText(), (int)(column.getWeight() / totalweight * width)));
			strBuffer.append(sb);
		}
		strBuffer.append("\n");
		return strBuffer.toString();
	}
	
	/** 
	* @Title: padText 
	* @Description: 当前行占用长度 
	* @param text
	* @param textLen
	* @return String
	*/ 
	private String padText(String text, int textLen) {
		// Width is the GB2312 byte count, so an ASCII character counts 1 and a Chinese character
		// counts 2.
		int itemWidth = (text==null)?"null".getBytes(Charset.forName("GB2312")).length:text.getBytes(Charset.forName("GB2312")).length;
		if(itemWidth>textLen){
			String temp = "..";
			int temp_len = temp.getBytes(Charset.forName("GB2312")).length;
			int index =0,w = 0;
			String item;
			// Finds how many leading characters fit in textLen minus the two bytes of "..". For
			// example, "ABCDEFGHIJ" with textLen 8 stops at index 6, giving "ABCDEF.." of exactly
			// 8 bytes.
			for(int i=0;i<text.length();i++){
				item = text.substring(i, i+1);
				w+=item.getBytes(Charset.forName("GB2312")).length;
				if(w<=textLen-temp_len){
					index = i;
				}else{
					index = i;
					break;
				}
			}
			text = text.substring(0, index);
			text+=temp;
			// The recursive call checks the shortened text again and pads it with spaces once it
			// fits.
			return padText(text, textLen);
		}else{
			String padded = text;
			for (int i = 0; i < textLen - itemWidth; i++) {
				padded += " ";
			}
			return padded;
		}
	}
	
	/** 
	* @Title: centerText 
	* @Description: 当前行居中 
	* @param text
	* @return String
	*/ 
	public final String centerText(String text) {
		strBuffer .delete(0, strBuffer .length());
    	// Fills with '*' rather than spaces. For example, "示例小店" is 8 wide, so 12 stars go on the
    	// left and 32 minus 20 = 12 go on the right; any odd remainder lands on the right.
    	int totalSpaceNumber = (width - displayWidth(text)) / 2;
    	for(int i = 0 ; i < totalSpaceNumber; i++)
    	    strBuffer .append("*");
    	strBuffer .append(text);
    	totalSpaceNumber = width-displayWidth(strBuffer.toString());
    	for(int i = 0; i < totalSpaceNumber; i++)
    		strBuffer .append("*");
    	strBuffer .append("\n");
    	return strBuffer .toString();
    }
	
    /** 
	* @Title: leftRightText 
	* @Description: 当前行一左一右布局 
	* @param left
	* @param right
	* @return String
	*/ 
	public final String leftRightText(String left, String right) {
    	strBuffer .delete(0, strBuffer .length());
        int lLeft = displayWidth(left);
        int lRight = displayWidth(right);
        strBuffer .append(left);
        // When left and right together exceed width, this is negative, the loop does not run, and
        // the two texts are joined with no gap.
        int totalSpaceNumber = width-lLeft-lRight;
        for(int i = 0; i < totalSpaceNumber; i++)
            strBuffer .append(" ");
        strBuffer .append(right);
        strBuffer.append("\n");
        return strBuffer .toString();
    }
    
    /** 
    * @Title: divider 
    * @Description: 分隔行 
    * @return String
    */ 
    public final String divider() {
    	strBuffer .delete(0, strBuffer .length());
        for(int i = 0; i < width; i++)
            strBuffer .append("-");
        strBuffer .append("\n");
        return strBuffer .toString();
    }
    
    /** 
     * @Title: displayWidth 
     * @Description: 获取字符的显示宽度
     * @param origin
     * @return int
     */ 
    private static int displayWidth(String origin) {
		int len = 0;
		String cur;
		for (int i = 0; i < origin.length(); i++) {
			cur = origin.substring(i, i + 1);
			// Characters from U+0391 to U+FFE5, which covers Greek, CJK ideographs and most
			// full-width forms, count as 2 columns; every other character counts as 1.
			if (cur.matches("[\u0391-\uFFE5]"))
				len += 2;
			else
				len++;
		}
		return len;
	}
    
    /** 
    * @Title: sendCommand 
    * @Description: 发送打印命令
    * @param esc
    * @return void
    */ 
   public static void sendCommand(EscCommand esc) {
		Vector<Byte> datas = esc.getCommand(); 
	    Byte[] boxed = datas.toArray(new Byte[datas.size()]);
	    // The command's boxed bytes are unboxed and Base64-encoded into the String form that
	    // sendEscCommand takes.
	    byte[] bytes = CommonUtils.mUtils.toPrimitive(boxed);
	    String encoded = Base64.encodeToString(bytes, Base64.DEFAULT); 
	    int rel; 
	    if (GpPrinterManager.GpPrinterManagerHolder.getInstance().gpService == null) {
	        ToastUtils.showToast( AppContext.getInstance(), "打印服务未连接");
	        return;
	    }
	    try { 
	    	//打印机
	    	rel = GpPrinterManager.GpPrinterManagerHolder.getInstance().gpService.sendEscCommand(0, encoded);
	        // The returned int is used as an index into ERROR_CODE's values, and any code other
	        // than SUCCESS is shown as its error text.
	        GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel]; 
	        if (r != GpCom.ERROR_CODE.SUCCESS ) { 
	        	ToastUtils.showToast( AppContext.getInstance(), GpCom.getErrorText(r));
	        } 
	    } catch (RemoteException e) { 
	        e.printStackTrace(); 
	        ToastUtils.showToast( AppContext.getInstance(), "打印失败");
	    }
    }
    
   /** 
   * @Title: buildSample 
   * @Description: 测试打印
   * @return EscCommand
   */ 
   public final EscCommand buildSample(){
	    EscCommand esc = new EscCommand();
	    esc.addInitializePrinter();
	    esc.addText(centerText("示例小店"));
	    esc.addPrintAndLineFeed();
	    esc.addPrintAndFeedLines((byte) 3);
	    return esc;
   }
   
	/** 
	* @Title: addGoodsLine 
	* @Description: 格式化菜品行并添加到指令中
	* @param esc
	* @param entity
	* @return void
	*/ 
	public final void addGoodsLine(EscCommand esc, OrderGoodsBean.OrderDetailListEntity entity) {
		// The name is cut into 8-character pieces (32 / 4), and quantity and price into
		// 6-character pieces (32 / 5), counting characters rather than display width.
		List<String> goodslines = splitText(entity.getGoodName(), 4);//商品名称分割
		List<String> numlines = splitText("X"+entity.getNum(), 5);//数量分割
		String goodPrice = entity.getGoodPrice();
		if(CommonUtils.mUtils.isEmptys(goodPrice))
			goodPrice = "0";
		// The amount is quantity times unit price, with an empty unit price treated as 0.
		List<String> pricelines = splitText("￥"+CommonUtils.mUtils.mul(entity.getNum(), goodPrice), 5);//金额分割
		int goods_size = goodslines.size();
    	int num_size = numlines.size();
    	int price_size = pricelines.size();
    	int max = (goods_size>num_size)?goods_size:num_size;
    	max = (price_size>max)?price_size:max;
    	// Shorter lists get single-space entries so every row index exists in all three lists. For
    	// example, a 10-character name gives 2 rows, so quantity and price each get one blank.
    	if(max-goods_size>0){//不够的添加空行，防止数据溢出
    		padList(max-goods_size, goodslines);
    	}
    	if(max-num_size>0){
    		padList(max-num_size, numlines);
    	}
    	if(max-price_size>0){
    		padList(max-price_size, pricelines);
    	}
    	List<TextWeightBean> list = new ArrayList<TextWeightBean>();
    	//格式化输出
    	for(int i=0;i<max;i++){//每个商品循环输出
    		list.clear();
    		list.add(new TextWeightBean(goodslines.get(i), 2.0f));
    		list.add(new TextWeightBean(numlines.get(i), 1.0f));
    		list.add(new TextWeightBean(pricelines.get(i), 1.0f));
    		esc.addText(formatColumns(list));
    	}
	}
	
	/** 
	* @Title: padList 
	* @Description: 不够的添加空行，防止数据溢出
	* @param padcount
	* @param list 
	* @return void
	*/ 
	private static void padList(int padcount,List<String> list){
		for(int i=0;i<padcount;i++){
			list.add(new String(" "));	
		}
	}
	
	/** 
	* @Title: splitText 
	* @Description: 文本折行，避免超界
	* @param message
	* @param column_size 分成几列，防止最后一列文本太长超界
	* @return List<String>
	*/ 
	private static List<String> splitText(String message,int column_size){
		List<String> arrayList = new ArrayList<>();
		int len = message.length();
    	// rows is the ceiling of len / coloum_len. For example, length 10 with coloum_len 8 gives
    	// 2 rows, characters 0–7 and 8–9; an empty message gives no rows.
    	int coloum_len = 32/column_size;
    	int rows = (float)len%coloum_len>0?(len/coloum_len)+1:len/coloum_len;
    	for(int i=0;i<rows;i++){
    		if(i<rows-1){
    			arrayList.add(new String(message.substring(i*coloum_len, (i+1)*coloum_len)));
    		}else{
    			arrayList.add(new String(message.substring(i*coloum_len, len)));
    		}
    	}
    	return arrayList;
	}
}
