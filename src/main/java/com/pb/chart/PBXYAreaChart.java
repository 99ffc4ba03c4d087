/*
 * Builds a JFreeChart XY area chart from integer points gathered over several calls. Titles and
 * series names pass through ut.etok before storage. The caller starts a series with setBot, adds
 * points with setData, then calls xyseriescollection to put that series into the shared
 * collection. creatChar draws a vertical area chart from every series added so far, using
 * ChartColor for the given style.
 */
package com.pb.chart;

import com.pb.util.Ut;

import java.awt.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class PBXYAreaChart
{
 Ut ut = new Ut();
 private String Title = "title";
 private String Xtitle = "X Point";
 private String Ytitle = "Y Point";
 private XYSeriesCollection scollect = new XYSeriesCollection();
 /**
  * Holds only the series being filled now. Each setBot replaces it, so setBot must come before
  * setData.
  */
 private XYSeries xyseries;

 public void setTitle(String title)
 {
   this.Title = ut.etok(title);
 }

 public void setXTitle(String title)
 {
   this.Xtitle = ut.etok(title);
 }

 public void setYTitle(String title)
 {
   this.Ytitle = ut.etok(title);
 }

 public void setBot(String name)
 {
  xyseries = new XYSeries(ut.etok(name));
 }

 public void setData(int xdata,int ydata)
 {
  xyseries.add(xdata, ydata);
 }

 /**
  * Series take indices in the order they are added here. Those indices pick the paints in
  * creatChar.
  */
 public void xyseriescollection()
 {
  scollect.addSeries(xyseries);
 }

 public JFreeChart creatChar(int style)
 {
  ChartColor cor = new ChartColor(style);

    JFreeChart jfreechart = ChartFactory.createXYAreaChart(Title,
                                                                     Xtitle,
                                                                     Ytitle,

                                                                     scollect,
                                                                     PlotOrientation.VERTICAL,
                                                                     true,
                                                                     true,
                                                                     false);

    jfreechart.setBackgroundPaint(cor.getBack());

    XYPlot xyplot = (XYPlot) jfreechart.getPlot();
    xyplot.setBackgroundPaint(cor.getLegBack());
    xyplot.setDomainGridlinePaint(cor.getLegDom());
    xyplot.setRangeGridlinePaint(cor.getLegRng());
    // At 0.8 alpha, areas drawn earlier stay partly visible under later ones where they overlap.
    xyplot.setForegroundAlpha(0.8F);

    ValueAxis valueaxis = xyplot.getDomainAxis();
    // Zero margins on both ends make the areas start at the smallest x value and end at the
    // largest, with no padding.
    valueaxis.setLowerMargin(0.0D);
    valueaxis.setUpperMargin(0.0D);

    XYItemRenderer xyitemrenderer = xyplot.getRenderer();

    // Only indices 0 to 11 get fixed colors. A thirteenth series keeps the renderer's default
    // paint.
    xyitemrenderer.setSeriesPaint(0, new Color(255,51,0));
    xyitemrenderer.setSeriesPaint(1, new Color(103,102,204));
    xyitemrenderer.setSeriesPaint(2, new Color(0, 204, 153));
    xyitemrenderer.setSeriesPaint(3, new Color(255, 204, 0));
    xyitemrenderer.setSeriesPaint(4, new Color(204,102,202));
    xyitemrenderer.setSeriesPaint(5, new Color(255,102,0));
    xyitemrenderer.setSeriesPaint(6, new Color(102,154,204));
    xyitemrenderer.setSeriesPaint(7, new Color(102,204,104));
    xyitemrenderer.setSeriesPaint(8, new Color(186,1, 255));
    xyitemrenderer.setSeriesPaint(9, new Color(202,204, 0));
    xyitemrenderer.setSeriesPaint(10,new Color(101,204,203));
    xyitemrenderer.setSeriesPaint(11,new Color(255,0,168));

    return jfreechart;
  }

}
