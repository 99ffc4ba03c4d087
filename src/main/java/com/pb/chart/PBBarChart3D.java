/*
 * Builds a vertical 3D bar chart from integer values keyed by series and category. Callers set the
 * titles, add values with setData, call setCate to hand the collected dataset over, and then call
 * creatChar, which creates the chart and styles its legend, plot, bars and axis. Titles and keys
 * are stored exactly as passed in.
 */
package com.pb.chart;

import com.pb.util.Ut;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * 3D막대차트 생성 클래스
 *
 */

public class PBBarChart3D 
{
	Ut    ut      = new Ut();	
	// 설정값
	private String  Title = "title";  // 타이틀
	private String  Xtitle = "X Point";  // x축 Title
	private String  Ytitle = "Y Point";  // y축 Title
		
	// DataSet
	private CategoryDataset catedata;
	private DefaultCategoryDataset defaultcate = new DefaultCategoryDataset();
	
	/**
	 * 타이틀 부분을 셋팅
	 * 
	 * @param String Title
	 * 
	 */
	
	public void setTitle(String INstr){
            Title = INstr;
	}
	
	/**
	 * X 좌표의 보여질 Title
	 * 
	 * @param String Title
	 * 
	 */			
	
	public void setXTitle(String INstr){
		Xtitle = INstr;
	}
		
	/**
	 * Y 좌표의 보여질 Title
	 * 
	 * @param String Title
	 * 
	 */	
	public void setYTitle(String INstr){
       Ytitle = INstr;
	}	
	
	
	/**
	 * 차트에 보여질 데이터를 처리
	 * 
	 * @param Point int 		값
	 * @param String Topname   상단 Title 값
	 * @param String Leftname  하단 Title 값
	 * 
	 */	
	
	public void setData(int Point,String Topname,String Leftname)
	{
      // Topname is the row (series) key and Leftname the column (category) key; adding the same
      // pair again replaces the earlier value rather than summing it.
      defaultcate.addValue(Point ,Topname,Leftname);
		
	}
	
	/**
	 * Default Set
	 * 
	 */			

    public void setCate(){
       // creatChar reads catedata, so this must run first; the field points at the same dataset
       // object, so values added later are still drawn.
       catedata = defaultcate;
	}	

    public JFreeChart creatChar(int Style){
        JFreeChart jfreechart = ChartFactory
        .createBarChart3D(Title,Xtitle, Ytitle,catedata,
        		PlotOrientation.VERTICAL,
                true,
                true,
                false); // 3D차트 
        
       jfreechart.setBackgroundPaint(Color.white);
        
        // The cast depends on the factory having been asked for a legend (the first true above);
        // legend entries then show text without series shapes.
        StandardLegend standardlegend = (StandardLegend) jfreechart.getLegend();  
       standardlegend.setDisplaySeriesShapes(false);
       Font fon = new Font("돋움체",Font.PLAIN,13);  
       standardlegend.setItemFont(fon);
        
        CategoryPlot Chart = jfreechart.getCategoryPlot();
       	// An alpha of 0.9 draws the bars slightly transparent, so gridlines behind them stay
       	// faintly visible.
       	Chart.setForegroundAlpha(0.9F);
       	Chart.setBackgroundPaint(Color.white); // Chart안의 색깔  
    	Chart.setDomainGridlinePaint(Color.black);
        Chart.setRangeGridlinePaint(Color.black);      	   
        BarRenderer3D BarCol = (BarRenderer3D)Chart.getRenderer();
        BarCol.setDrawBarOutline(false);
        
        // Series 0 to 11 each get a fixed color; a series at index 12 or above gets none here.
        BarCol.setSeriesPaint(0,new Color( 255,51,0 ) );
        BarCol.setSeriesPaint(1,new Color( 103,102,204 ) );	
        BarCol.setSeriesPaint(2,new Color( 0, 204,153 ) );
        BarCol.setSeriesPaint(3,new Color( 255,204,0 ) );	
        BarCol.setSeriesPaint(4,new Color( 204,102,202 ) );
        BarCol.setSeriesPaint(5,new Color( 255,102,0 ) );	
        BarCol.setSeriesPaint(6,new Color( 102,154,204 ) );	
        BarCol.setSeriesPaint(7,new Color( 102,204,104 ) );	
        BarCol.setSeriesPaint(8,new Color( 186,1,255 ) );	
        BarCol.setSeriesPaint(9,new Color( 202,204,0 ) );	
        BarCol.setSeriesPaint(10,new Color( 101,204,203 ) );	
        BarCol.setSeriesPaint(11,new Color( 255,0,168 ) );     		
    	NumberAxis ChartNum = (NumberAxis)Chart.getRangeAxis();
        // Ticks use whole-number units to match the int values from setData, and each margin pads
        // the axis by 5% of its length, e.g. 5 units at either end for a range 100 long.
        ChartNum.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        ChartNum.setLowerMargin(0.05D);
        ChartNum.setUpperMargin(0.05D);
        
        return jfreechart;
		
	}
}
