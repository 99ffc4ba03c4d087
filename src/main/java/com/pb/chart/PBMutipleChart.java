/*
 * Builds one chart that draws one dataset as 3D bars and a second dataset as lines over them, both
 * measured on the same value axis. Bar values go in through setData and setCate, line values
 * through setDataLine and setCateLine; both handovers must happen before creatChar, which reads
 * catedata and catedataLine. Titles and all keys pass through ut.etok before they are stored.
 * creatChar first styles the bar chart, then adds the line values as dataset 1 with their own
 * renderer.
 */
package com.pb.chart;

import com.pb.util.Ut;

import java.awt.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * 3D막대 + 라인 복합차트 생성 클래스
 *
 */

public class PBMutipleChart 
{
	Ut    ut      = new Ut();	
	// 설정값
	private String  Title = "title";  // 타이틀
	private String  Xtitle = "X Point";  // x축 Title
	private String  Ytitle = "Y Point";  // y축 Title
		
	// DataSet
	private CategoryDataset catedata;
	private CategoryDataset catedataLine;	
	private DefaultCategoryDataset defaultcate = new DefaultCategoryDataset();
	private DefaultCategoryDataset defaultcateLine = new DefaultCategoryDataset();
	
	/**
	 * 타이틀 부분을 셋팅
	 * 
	 * @param String Title
	 * 
	 */
	
	public void setTitle(String INstr){
           Title = ut.etok(INstr);
	}
	
	/**
	 * X 좌표의 보여질 Title
	 * 
	 * @param String Title
	 * 
	 */			
	
	public void setXTitle(String INstr){
        Xtitle = ut.etok(INstr);   
	}
		
	/**
	 * Y 좌표의 보여질 Title
	 * 
	 * @param String Title
	 * 
	 */	
	public void setYTitle(String INstr){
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
        // Topname names the bar series and Leftname the category; a repeated pair replaces the
        // earlier value.
        defaultcate.addValue(Point ,ut.etok(Topname),ut.etok(Leftname));
		
	}
		
	public void setDataLine(int Point,String Topname,String Leftname)
	{
        // Line values go to their own dataset, which becomes dataset 1 of the plot in creatChar; a
        // repeated pair replaces the earlier value here too.
        defaultcateLine.addValue(Point ,ut.etok(Topname),ut.etok(Leftname));
		
	}	
	
	/**
	 * Default Set
	 * 
	 */			

    public void setCate(){
		catedata = defaultcate;
	}	

    public void setCateLine(){
		// Also needed before creatChar; if skipped, catedataLine is still null when creatChar
		// passes it to the plot.
		catedataLine = defaultcateLine;
	}
    
    public JFreeChart creatChar(int Style){
        JFreeChart jfreechart = ChartFactory
        .createBarChart3D(Title,Xtitle, Ytitle,catedata,
        		PlotOrientation.VERTICAL,
                true,
                true,
                false); // 3D차트 

       jfreechart.setBackgroundPaint(Color.white);
        
        CategoryPlot Chart = jfreechart.getCategoryPlot();
       	// An alpha of 0.9 draws the bars slightly transparent, so gridlines behind them stay
       	// faintly visible.
       	Chart.setForegroundAlpha(0.9F);
       	Chart.setBackgroundPaint(Color.white); // Chart안의 색깔  
    	Chart.setDomainGridlinePaint(Color.black);
        Chart.setRangeGridlinePaint(Color.black);      	   
        
        BarRenderer3D BarCol = (BarRenderer3D)Chart.getRenderer();
        BarCol.setDrawBarOutline(false);
        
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
    	// Whole-number ticks match the int inputs, and each margin pads the axis by 5% of its
    	// length; this same axis object is later also set at index 1 for the line data.
    	NumberAxis ChartNum = (NumberAxis)Chart.getRangeAxis();
        ChartNum.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        ChartNum.setLowerMargin(0.05D);
        ChartNum.setUpperMargin(0.05D);
        
        //라인차트 부분
		Chart.setDataset(1, catedataLine);
		// Dataset 1 is tied to range axis 0 with the bars, so the axis ranges over both and the
		// lines are read against it. Slot 1 holds the same NumberAxis instance.
		Chart.mapDatasetToRangeAxis(1, 0);
		Chart.setRangeAxis(1,ChartNum);		
		// Dataset 1 gets its own line renderer, which receives the bar palette in reverse order:
		// line series 0 takes the color of bar series 11, RGB (255,0,168), and line series 11
		// takes that of bar series 0, RGB (255,51,0).
		LineAndShapeRenderer linerenderer = new LineAndShapeRenderer();

		linerenderer.setSeriesPaint(11,new Color( 255,51,0 ) );
		linerenderer.setSeriesPaint(10,new Color( 103,102,204 ) );	
		linerenderer.setSeriesPaint(9,new Color( 0, 204,153 ) );
		linerenderer.setSeriesPaint(8,new Color( 255,204,0 ) );	
		linerenderer.setSeriesPaint(7,new Color( 204,102,202 ) );
		linerenderer.setSeriesPaint(6,new Color( 255,102,0 ) );	
		linerenderer.setSeriesPaint(5,new Color( 102,154,204 ) );	
		linerenderer.setSeriesPaint(4,new Color( 102,204,104 ) );	
		linerenderer.setSeriesPaint(3,new Color( 186,1,255 ) );	
		linerenderer.setSeriesPaint(2,new Color( 202,204,0 ) );	
		linerenderer.setSeriesPaint(1,new Color( 101,204,203 ) );	
		linerenderer.setSeriesPaint(0,new Color( 255,0,168 ) );  
        // Line points get tooltips from the standard category generator, matching the tooltips the
        // factory enabled for the bars.
        linerenderer.setToolTipGenerator(new StandardCategoryToolTipGenerator());  

		Chart.setRenderer(1, linerenderer);
        // FORWARD renders dataset 0 first and dataset 1 after it, so the lines are painted on top
        // of the bars.
        Chart.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD); 
		return jfreechart;
		
	}    
}
