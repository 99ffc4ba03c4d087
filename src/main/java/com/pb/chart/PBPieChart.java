/*
 * Builds a flat pie chart from item names and integer values, using a ChartColor theme for the
 * chart and legend backgrounds. Values go straight into the pie dataset, so creatChar needs no
 * separate handover step.
 */
package com.pb.chart;

import com.pb.util.Ut;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;

/**
 * 원형차트 생성 클래스
 *
 */

public class PBPieChart 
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
           Title = ut.etok(INstr);
	}	
	

    public void setData(String Item,int Value)
	{	
    	// setValue on an existing key replaces its value and keeps its position; a new key is
    	// appended, and its position decides its section color and whether it is pulled out.
    	areadataset.setValue(Item,Value);
	}	

    public JFreeChart creatChar(int Style){
        Font fon = new Font("돋음",Font.PLAIN,13);
        final ChartColor viw = new ChartColor(Style);  // 테마
                
        JFreeChart jfreechart = ChartFactory
          .createPieChart(Title, areadataset, true, true, false);
        jfreechart.setBackgroundPaint(viw.getBack());
        

        StandardLegend standardlegend = (StandardLegend) jfreechart.getLegend();  

        standardlegend.setItemFont(fon);
        standardlegend.setBackgroundPaint(viw.getLegBack() );
        
        PiePlot Chart = (PiePlot)jfreechart.getPlot();
        // A start angle of 90 places the first section's edge at twelve o'clock.
        Chart.setStartAngle(90D);
        Chart.setBackgroundPaint(Color.white);
        Chart.setLabelBackgroundPaint(Color.white);
        Chart.setLabelPaint(Color.red);
        // With circular off, the pie may stretch into an ellipse to fill the plot area.
        Chart.setCircular(false);
        Chart.setLabelFont(fon);
        // Pulls out the section at index 2, the third key added, by 20% of the radius.
        Chart.setExplodePercent(2,0.20); 
        Chart.setNoDataMessage("정보가 없습니다.");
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
