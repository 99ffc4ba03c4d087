/*
 * Builds a 3D pie chart from item names and integer values, taking its chart background from a
 * ChartColor theme. setData adds to the dataset that creatChar uses directly, while setXTitle and
 * setYTitle accept a title but store nothing. Titles and item names are kept exactly as passed in.
 */
package com.pb.chart;

import com.pb.util.Ut;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.util.Rotation;

/**
 * 3D원형차트 생성 클래스
 *
 */

public class PBPieChart3D 
{
	Ut    ut      = new Ut();	
	// 설정값
	private String  Title = "title";  // 타이틀
		
	// DataSet
	private DefaultPieDataset areadataset = new DefaultPieDataset();
	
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
	 * 원형차트에는 X 좌표가 없어 아무것도 하지 않음
	 * 
	 * @param String Title
	 * 
	 */			
	
	public void setXTitle(String INstr){
	}
		
	/**
	 * 원형차트에는 Y 좌표가 없어 아무것도 하지 않음
	 * 
	 * @param String Title
	 * 
	 */	
	public void setYTitle(String INstr){
	}	

    public void setData(String Item,int Value)
	{	
    	// A repeated item name replaces its earlier value instead of adding a new section.
    	areadataset.setValue(Item,Value);
	}	
    
	/**
	 * 차트에 보여질 내용 처리부분
	 * 
	 * 
	 */	  
    public JFreeChart creatChar(int Style){
    	
        final ChartColor viw = new ChartColor(Style);  // 테마        	
    	
        JFreeChart jfreechart = ChartFactory
       .createPieChart3D(Title, areadataset, true, true, false);
        // Only Back is taken from the theme here; the plot background keeps its default.
        jfreechart.setBackgroundPaint(viw.getBack());
        
        StandardLegend standardlegend = (StandardLegend) jfreechart.getLegend();  
        standardlegend.setDisplaySeriesShapes(false);
          Font fon = new Font("돋움체",Font.PLAIN,13);  
          standardlegend.setItemFont(fon);
        
        PiePlot3D Chart = (PiePlot3D)jfreechart.getPlot();
        Chart.setStartAngle(90D);
        // Sections run clockwise from the twelve o'clock start set above.
        Chart.setDirection(Rotation.CLOCKWISE);
        Chart.setLabelFont(fon);
        // An alpha of 0.75 draws the sections partly transparent.
        Chart.setForegroundAlpha(0.75F);
        // This Korean text, meaning "no information", is shown instead of a pie when the dataset
        // has no values.
        Chart.setNoDataMessage("정보가 없습니다.");

        // White outlines separate adjacent sections; sections 0 to 11 then get fixed colors in the
        // order their items were added.
        Chart.setSectionOutlinePaint(Color.white);  	    
        Chart.setSectionPaint(0,new Color( 255,51,0 ) );
        Chart.setSectionPaint(1,new Color( 103,102,204 ) );	
        Chart.setSectionPaint(2,new Color( 0, 204,153 ) );
        Chart.setSectionPaint(3,new Color( 255,204,0 ) );	
        Chart.setSectionPaint(4,new Color( 204,102,202 ) );
        Chart.setSectionPaint(5,new Color( 255,102,0 ) );	
        Chart.setSectionPaint(6,new Color( 102,154,204 ) );	
        Chart.setSectionPaint(7,new Color( 102,204,104 ) );	
        Chart.setSectionPaint(8,new Color( 186,1,255 ) );	
        Chart.setSectionPaint(9,new Color( 202,204,0 ) );	
        Chart.setSectionPaint(10,new Color( 101,204,203 ) );	
        Chart.setSectionPaint(11,new Color( 255,0,168 ) );  
        
        return jfreechart;
		
	}
}
