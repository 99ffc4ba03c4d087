/*
 * Holds one chart color theme. The constructor picks a theme by number and runs the matching style
 * method, which overwrites the chart background, plot background and gridline colors that the
 * getters then return. The line and pie chart builders create one per creatChar call from their
 * Style argument and copy these colors into the chart. The two renderer helpers apply the same
 * fixed twelve-color series palette that the chart classes also set inline.
 */
package com.pb.chart;

import java.awt.Color;

import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * 테마별 색상 처리 부분
 *
 */
public class ChartColor 
{
	// 설정값
	private Color  Back      = Color.white; // 차트 전체 배경 색상
	private Color  LegBack   = Color.white;// 차트 축을 제외한 부분 배경 
	private Color  LegDom    = Color.black;// 세로 라인 번호 
	private Color  LegRng    = Color.black;   // 가로라인번호    
	private Color  ItemBack  = Color.black;

	private boolean ItemChap = true;

	/**
	 * Constructer 입니다.
	 * 
	 * @param Su 테마적용시 번호
	 */	
	ChartColor(int Su)
	{
		// Numbers 1 to 6 pick a theme, and any other value, such as 0 or 7, falls back to
		// WhiteStyle, so every ChartColor holds a complete theme; case 1 and the default leave the
		// fields as already initialized.
		switch(Su)
		{
			case 1:
				WhiteStyle();
				break;
			case 2:
				RedStyle();
				break;						
			case 3:
				BlueStyle();
				break;	
			case 4:
				GreenStyle();
				break;				
			case 5:
				GrayStyle();
				break;
			case 6:
				YellowStyle();
				break;					
			default:
				WhiteStyle();		
				break;
		}
	}
	
	/**
	 * @return the back
	 */
	public Color getBack() {
		return Back;
	}
	
	/**
	 * @return the legBack
	 */
	public Color getLegBack() {
		return LegBack;
	}
	
	/**
	 * @return the legDom
	 */
	public Color getLegDom() {
		return LegDom;
	}
	
	/**
	 * @return the legRng
	 */
	public Color getLegRng() {
		return LegRng;
	}
	
	/**
	 * @return the itemBack
	 */
	public Color getItemBack() {
		return ItemBack;
	}
	
	/**
	 * @return the itemChap
	 */
	public boolean getItemChap() {
		return ItemChap;
	}

	/**
	 * Each style method sets only Back, LegBack, LegDom and LegRng, while ItemBack and ItemChap
	 * keep their initial values. The methods are public, so calling one later switches the theme
	 * on an existing object for colors read afterwards.
	 */
	public void WhiteStyle()
	{
		Back      = Color.white;
		LegBack   = Color.white;
		LegDom    = Color.black;
		LegRng    = Color.black;	
	}
	
	public void RedStyle()
	{
		Back      = new Color(255, 230, 230);
		LegBack   = Color.orange;
		LegDom    = Color.black;
		LegRng    = Color.black;		
	}	
	
	public void BlueStyle()
	{
		Back      = Color.white;
		LegBack   = Color.cyan;
		LegDom    = Color.black;
		LegRng    = Color.black;		
	}		
	
	public void GreenStyle()
	{
		Back      = Color.white;
		LegBack   = Color.cyan;
		LegDom    = Color.black;
		LegRng    = Color.black;		
	}			
	
	public void GrayStyle()
	{
		Back      = Color.lightGray;
		LegBack   = Color.cyan;
		LegDom    = Color.black;
		LegRng    = Color.black;		
	}		
	
	public void YellowStyle()
	{
		Back      = Color.white;
		LegBack   = Color.yellow;
		LegDom    = Color.black;
		LegRng    = Color.black;			
	}	
	
    /**
     * Sets paints for series indexes 0 to 11 on the given renderer and returns that same object so
     * the call can be chained; a series at index 12 or above gets no paint here.
     */
    public BarRenderer SetBarRenderer(BarRenderer br){
		br.setSeriesPaint(0,new Color( 255,51,0 ) );
		br.setSeriesPaint(1,new Color( 103,102,204 ) );	
		br.setSeriesPaint(2,new Color( 0, 204,153 ) );
		br.setSeriesPaint(3,new Color( 255,204,0 ) );	
		br.setSeriesPaint(4,new Color( 204,102,202 ) );
		br.setSeriesPaint(5,new Color( 255,102,0 ) );	
		br.setSeriesPaint(6,new Color( 102,154,204 ) );	
		br.setSeriesPaint(7,new Color( 102,204,104 ) );	
		br.setSeriesPaint(8,new Color( 186,1,255 ) );	
		br.setSeriesPaint(9,new Color( 202,204,0 ) );	
		br.setSeriesPaint(10,new Color( 101,204,203 ) );	
		br.setSeriesPaint(11,new Color( 255,0,168 ) );	
		return br;
	}
	
    /**
     * Same twelve colors in the same order, for an XY line renderer.
     */
    public XYLineAndShapeRenderer SetXYLineAndShapeRenderer(XYLineAndShapeRenderer br){
		br.setSeriesPaint(0,new Color( 255,51,0 ) );
		br.setSeriesPaint(1,new Color( 103,102,204 ) );	
		br.setSeriesPaint(2,new Color( 0, 204,153 ) );
		br.setSeriesPaint(3,new Color( 255,204,0 ) );	
		br.setSeriesPaint(4,new Color( 204,102,202 ) );
		br.setSeriesPaint(5,new Color( 255,102,0 ) );	
		br.setSeriesPaint(6,new Color( 102,154,204 ) );	
		br.setSeriesPaint(7,new Color( 102,204,104 ) );	
		br.setSeriesPaint(8,new Color( 186,1,255 ) );	
		br.setSeriesPaint(9,new Color( 202,204,0 ) );	
		br.setSeriesPaint(10,new Color( 101,204,203 ) );	
		br.setSeriesPaint(11,new Color( 255,0,168 ) );	
		return br;
	}                     
}
