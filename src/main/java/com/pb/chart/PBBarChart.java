package com.pb.chart;

import com.pb.util.Ut;

import java.awt.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * 막대차트 생성 클래스
 *
 */

public class PBBarChart 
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
	
	public void setTitle(String INstr)
	{
		// Titles and data keys pass through ut.etok before they are stored.
		Title = ut.etok(INstr);
	}
	
	/**
	 * X 좌표의 보여질 Title
	 * 
	 * @param String Title
	 * 
	 */			
	
	public void setXTitle(String INstr)
	{
		Xtitle = ut.etok(INstr);	
	}
		
	/**
	 * Y 좌표의 보여질 Title
	 * 
	 * @param String Title
	 * 
	 */	
	public void setYTitle(String INstr)
	{	
		Ytitle = ut.etok(INstr);		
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
		
		// Topname is the series (row) key and Leftname the category (column) key; adding a pair
		// that already exists replaces its value. Series are indexed in the order their first
		// value arrives, and that index picks the colour in creatChar.
		defaultcate.addValue(Point ,ut.etok(Topname),ut.etok(Leftname));
	}
	
	/**
	 * Default Set
	 * 
	 */			

    public void setCate()
	{	
		// Must run before creatChar, or the chart is built with a null dataset. catedata is the same
		// object, so values added afterwards still appear.
		catedata = defaultcate;
	}	

    public JFreeChart creatChar(int Style)
	{	
          JFreeChart jfreechart = ChartFactory
          .createBarChart(Title,Xtitle, Ytitle,catedata,
           		PlotOrientation.VERTICAL,
                   true,
                   true,
                   false);

            jfreechart.setBackgroundPaint(Color.white);
            CategoryPlot Chart = jfreechart.getCategoryPlot();
           	Chart.setBackgroundPaint(Color.white); // Chart안의 색깔  
        	Chart.setDomainGridlinePaint(Color.white);
        	Chart.setDomainGridlinesVisible(true);
            Chart.setRangeGridlinePaint(Color.black);            
            

            NumberAxis ChartNum = (NumberAxis)Chart.getRangeAxis();
            // Ticks only at whole numbers, matching the int values from setData.
            ChartNum.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            // Asks for 5% of the data range as padding at each end, about 5 units for a range of
            // 100.
            ChartNum.setLowerMargin(0.05D);
            ChartNum.setUpperMargin(0.05D);
 	
            BarRenderer render = (BarRenderer)Chart.getRenderer();
            render.setDrawBarOutline(true); 
        	// Series 0 to 11 get the shared palette; a thirteenth series falls back to the
        	// renderer's default paint.
        	render.setSeriesPaint(0,new Color( 255,51,0 ) );
        	render.setSeriesPaint(1,new Color( 103,102,204 ) );	
        	render.setSeriesPaint(2,new Color( 0, 204,153 ) );
        	render.setSeriesPaint(3,new Color( 255,204,0 ) );	
        	render.setSeriesPaint(4,new Color( 204,102,202 ) );
        	render.setSeriesPaint(5,new Color( 255,102,0 ) );	
        	render.setSeriesPaint(6,new Color( 102,154,204 ) );	
        	render.setSeriesPaint(7,new Color( 102,204,104 ) );	
        	render.setSeriesPaint(8,new Color( 186,1,255 ) );	
        	render.setSeriesPaint(9,new Color( 202,204,0 ) );	
        	render.setSeriesPaint(10,new Color( 101,204,203 ) );	
        	render.setSeriesPaint(11,new Color( 255,0,168 ) );	
                       
        return jfreechart;
		
	}
}
