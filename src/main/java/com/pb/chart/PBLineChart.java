/*
 * Builds a vertical category line chart whose background and gridline colors come from a
 * ChartColor theme. Values are collected with setData, handed over by setCate, and drawn by
 * creatChar, which must run after setCate because it reads catedata. creatChar styles the legend,
 * applies the theme colors, and fixes the first twelve series colors.
 */
package com.pb.chart;

import com.pb.util.Ut;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * 라인차트 생성 클래스
 *
 */

public class PBLineChart 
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
        // Topname is the series (one line per distinct name) and Leftname the category along the X
        // axis; repeating both names overwrites that point.
        defaultcate.addValue(Point ,Topname,Leftname);
	}
	
	/**
	 * Default Set
	 * 
	 */			

    public void setCate(){	
		catedata = defaultcate;
	}	

    public JFreeChart creatChar(int Style){	
        // Style maps to a theme as in ChartColor, e.g. Style 2 gives a chart background of RGB
        // (255,230,230) and an orange plot, and any number outside 1 to 6 gives white.
        final ChartColor viw = new ChartColor(Style);  // 테마
                
        JFreeChart jfreechart = ChartFactory
      .createLineChart(Title,Xtitle, Ytitle, catedata,
           		PlotOrientation.VERTICAL,
                   true,
                   true,
                   false);
       jfreechart.setBackgroundPaint(viw.getBack() );
       
       StandardLegend standardlegend = (StandardLegend) jfreechart.getLegend();  
       standardlegend.setDisplaySeriesShapes(false);
       Font fon = new Font("돋움체",Font.PLAIN,13);  
       standardlegend.setItemFont(fon);
               
       // The line chart factory builds a CategoryPlot, which this cast depends on.
       CategoryPlot Chart = (CategoryPlot)jfreechart.getPlot();
       
       Chart.setBackgroundPaint(viw.getLegBack() ); // Chart안의 색깔       
       Chart.setDomainGridlinePaint(viw.getLegDom());
       Chart.setRangeGridlinePaint(viw.getLegRng());
       
       LineAndShapeRenderer  Lro = (LineAndShapeRenderer)Chart.getRenderer(); 
       // Draws a marker shape at each data point as well as the connecting line.
       Lro.setDrawShapes(true);
                
    // Series colors are fixed for indexes 0 to 11 whatever the theme; only backgrounds and
    // gridlines follow Style.
    Lro.setSeriesPaint(0,new Color( 255,51,0 ) );
    Lro.setSeriesPaint(1,new Color( 103,102,204 ) );	
    Lro.setSeriesPaint(2,new Color( 0, 204,153 ) );
    Lro.setSeriesPaint(3,new Color( 255,204,0 ) );	
    Lro.setSeriesPaint(4,new Color( 204,102,202 ) );
    Lro.setSeriesPaint(5,new Color( 255,102,0 ) );	
    Lro.setSeriesPaint(6,new Color( 102,154,204 ) );	
    Lro.setSeriesPaint(7,new Color( 102,204,104 ) );	
    Lro.setSeriesPaint(8,new Color( 186,1,255 ) );	
    Lro.setSeriesPaint(9,new Color( 202,204,0 ) );	
    Lro.setSeriesPaint(10,new Color( 101,204,203 ) );	
    Lro.setSeriesPaint(11,new Color( 255,0,168 ) );     
        
        return jfreechart;
		
	}
}
