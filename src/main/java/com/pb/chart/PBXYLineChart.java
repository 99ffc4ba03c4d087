package com.pb.chart;

import com.pb.util.Ut;

import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 *   XY라인 차트를 생성한다.
 *   여러개의 선이 겹쳐진 모양으로 나타낸다.
 **/
public class PBXYLineChart
{

 Ut ut = new Ut();
 private String Title = "title";
 private String Xtitle = "X Point";
 private String Ytitle = "Y Point";
 private boolean[] LinesVisible;
 private boolean[] ShapesVisible;
 private XYSeries xyseries;
 private XYSeriesCollection xyseriescollection = new XYSeriesCollection();

 /**
  *   @param shapes 논리 배열값으로 각 시리즈에 모양이 나타날지 여부를 각각의 값에 집어 넣어준다.
  **/
  public void setShapes(boolean[] shapes)
 {
   this.ShapesVisible = shapes;
 }

 /**
  *   @param lines 논리 배열값으로 선이 나타내어질지 여부를 각각의 값에 집어 넣어준다.
  **/
 public void setLines(boolean[] lines)
 {

  this.LinesVisible = lines;
   }

 /**
  *   @param title 차트의 제목
  **/
  public void setTitle(String title)
 {
   this.Title = ut.etok(title);
 }

 /**
  *   @param title 차트의 x축의 제목
  **/
 public void setXTitle(String title)
 {
   this.Xtitle = ut.etok(title);
 }

 /**
  *   @param title 차트의 Y축의 제목
  **/
 public void setYTitle(String title)
 {
   this.Ytitle = ut.etok(title);
 }

 /**
  *   @param name 차트에 의해 나타내어지는 데이터의 이름을 정해준다(여러개이면 호출할때마다 다른 이름으로 정해준다)
  **/
 public void setBot(String name)
 {
  this.xyseries = new XYSeries(ut.etok(name));

 }

/**
 * 차트에 나타내어지는 데이터에 하나의 점을 더한다.
 *        @param xdata X축의 데이터를 각각의 값(숫자) 형태로 넣어준다
 *        @param ydata Y축의 데이터를 각각의 값(숫자) 형태로 넣어준다(xdata와 ydata값은 위치로 같아야 한다)
 **/
  public void setData(int xdata,int ydata)
 {

  this.xyseries.add(xdata, ydata);
 }

 public void setColle()
 {

  this.xyseriescollection.addSeries(this.xyseries);

 }


 /**
  *   @param style 차트의 양식
  *   @outline 앞에서 설정된 변수와 각각의 값대로 차트를 생성하고 이객체는 뷰로 보내진다.
  **/

 public JFreeChart creatChar(int style)
 {

  ChartColor cor = new ChartColor(style);

  JFreeChart jfreechart = ChartFactory.createXYLineChart(Title,
                                                                     Xtitle,
                                                                    Ytitle,
                                                                    this.xyseriescollection,
                                                                     PlotOrientation.HORIZONTAL,
                                                                     true,
                                                                     true,
                                                                     false);

    jfreechart.setBackgroundPaint(cor.getBack());


    StandardLegend standardlegend = (StandardLegend) jfreechart.getLegend();
    standardlegend.setDisplaySeriesShapes(false);

    Font fon = new Font("돋움체",Font.PLAIN,12);
    standardlegend.setItemFont(fon);

    XYPlot xyplot = jfreechart.getXYPlot();
    xyplot.setBackgroundPaint(cor.getLegBack());
    xyplot.setDomainGridlinePaint(cor.getLegDom());
    xyplot.setRangeGridlinePaint(cor.getLegRng());

    ValueAxis valueaxis = xyplot.getDomainAxis();
    valueaxis.setLowerMargin(0.0D);
    valueaxis.setUpperMargin(0.0D);

    XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();

    int lines_num = this.LinesVisible.length;
    for (int i =0;lines_num>i;i++){
      renderer.setSeriesLinesVisible(i, this.LinesVisible[i]);
    }
    int shapes_num = this.ShapesVisible.length;
    for(int i =0;shapes_num>i;i++){
      renderer.setSeriesShapesVisible(i, this.ShapesVisible[i]);
    }


    //color
    renderer = cor.SetXYLineAndShapeRenderer(renderer);


    xyplot.setRenderer(renderer);

    return jfreechart;

  }

 }
