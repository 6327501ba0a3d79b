import javax.microedition.lcdui.Image;

//-------------------------------------------------------------------------------------------------
class CSWLAniFrm {
	CSWLImgOpt	m_lpImgOptAni = new CSWLImgOpt();	// 해당 애니 자체의 이미지 출력 옵션
	STSWLAniFrm	m_stAniFrm = new STSWLAniFrm();	// 프레임 정보 구조체
	CSWLImgOpt	m_imgOptFrm = new CSWLImgOpt();	// 해당 프레임의 이미지 출력 옵션

	STSWLAniImg m_pAniImg[];
	Image	m_ppImg[];

	int m_nLoadImgIdx;	// 로드된 이미지의 인덱스, 되도록이면 이미지를 한꺼번에 로드해야 하지만, 메모리에 부담이 간다면 순차 로드 하기 위해서 쓰는 변수

	void DestoryCSWLAniFrm() {
	}

	void SetAniData(CSWLImgOpt lpImgOpt){
		m_lpImgOptAni = lpImgOpt;
	}
	
	/**
	 * Replaces the frame data and reallocates the per-image arrays to cImgCnt entries. SetImgData
	 * must then be called once per image, in order. A null lpImgOpt keeps the previous frame
	 * option.
	 */
	void SetFrmData(STSWLAniFrm stAniFrm, CSWLImgOpt lpImgOpt){
		m_stAniFrm = stAniFrm;
		
		if (lpImgOpt != null) {
			m_imgOptFrm = lpImgOpt;
		}
		
		m_pAniImg = new STSWLAniImg[m_stAniFrm.cImgCnt];
		
		for(int i=0;i<m_stAniFrm.cImgCnt;i++) {
			m_pAniImg[i] = new STSWLAniImg();
		}
		
		m_ppImg = new Image[m_stAniFrm.cImgCnt];
		m_nLoadImgIdx = 0;
	}
	
	/**
	 * Fills the next slot and loads its image. Calls beyond cImgCnt since the last SetFrmData
	 * throw ArrayIndexOutOfBoundsException. lpImgOpt is not used here.
	 */
	void SetImgData(STSWLAniImg stAniImg, CSWLImgOpt lpImgOpt) {
		m_pAniImg[m_nLoadImgIdx] = stAniImg;
		m_ppImg[m_nLoadImgIdx] = Yulib.LoadImage(m_pAniImg[m_nLoadImgIdx].szImgFileName);
		m_nLoadImgIdx++;
	}

	/**
	 * SetAniData can store null, so a null option is replaced by an empty one before it is
	 * queried.
	 */
	boolean IsExistAniOpt() {
		if (m_lpImgOptAni == null) 
			m_lpImgOptAni = new CSWLImgOpt();
		
		return m_lpImgOptAni.IsExistOpt();
	}

	boolean IsExistFrmOpt() {
		return m_imgOptFrm.IsExistOpt();
	}

	/**
	 * Writes the datum into the caller's point and always returns 0.
	 */
	int GetDatum(CSWLPoint ptDatum) {
		ptDatum.SetPoint(m_stAniFrm.sDatumX, m_stAniFrm.sDatumY);
		
		return 0;
	}
	
	int GetElapse() {
		return m_stAniFrm.wElapse;
	}
	
	int GetPixelColor16(CSWLPoint ptPixel) {
		// HitTest compares against this same value as "transparent", so both must change together.
		int wPixel = 63519;	// 투명색 (RGB565 마젠타)
		
		// 보이는 이미지를 체크하기 위해 뒤에서부터 판단한다. 맨 아래 이미지가 젤 상위에 있게끔
		for(int i=m_stAniFrm.cImgCnt-1;i>=0;i--) {
			CSWLPoint ptTemp = ptPixel;
			ptTemp.Offset(-m_pAniImg[i].sDrawX, -m_pAniImg[i].sDrawY);
			// A pixel that the image holds and draws reads as its colour; the rest stays transparent.
			if(ptTemp.x >= 0 && ptTemp.y >= 0 && ptTemp.x < m_ppImg[i].getWidth() && ptTemp.y < m_ppImg[i].getHeight()) {
				int[] nARGB = new int[1];
				m_ppImg[i].getRGB(nARGB, 0, 1, ptTemp.x, ptTemp.y, 1, 1);
				if((nARGB[0] >>> 24) != 0)
					wPixel = SWLGrpDefine.COLORREFTO565(nARGB[0] & 0xffffff);
			}
			ptTemp.Offset(m_pAniImg[i].sDrawX, m_pAniImg[i].sDrawY);
			if(wPixel != 63519)
				break;
		}
		
		return wPixel;
	}
	
	int GetPixelColor(CSWLPoint ptPixel) {
		int wColor = GetPixelColor16(ptPixel);
		return SWLGrpDefine._565TOCOLORREF(wColor);
	}
	
	boolean HitTest(CSWLPoint ptTest) {
		int wColor = GetPixelColor16(ptTest);
		if(wColor == 63519) {
			return false;
		}
		
		return true;
	}


	int Process() {
		return 0;
	}

	/**
	 * Each image lands at x minus datum plus its own offset. For example, x=100, sDatumX=20 and
	 * sDrawX=5 draw at 85.
	 */
	void Draw(int x, int y){
		
		for(int i=0;i<m_stAniFrm.cImgCnt;i++) {
			Yulib.Draw(m_ppImg[i], x - m_stAniFrm.sDatumX + m_pAniImg[i].sDrawX,
					y - m_stAniFrm.sDatumY +  m_pAniImg[i].sDrawY  );
		}
	}


	void SetDrawOptChngClr(int nCnt, STImgOptChngClrOne	lpData[]) {
		for(int j=0;j<m_stAniFrm.cImgCnt;j++) {
		}
	}

	void ResetDrawOptChngClr() {
		for(int i=0;i<m_stAniFrm.cImgCnt;i++) {
		}
	}
	
	void SetDrawOptAlpha(byte cAlpha) {
		for(int i=0;i<m_stAniFrm.cImgCnt;i++) {
		}
	}
	
	void ResetDrawOptAlpha() {
		for(int i=0;i<m_stAniFrm.cImgCnt;i++) {
		}
	}
	
}
