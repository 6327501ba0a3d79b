/**
 * Runs a view through fade-in, idle and fade-out phases, keeping the phase, alpha, view rectangle
 * and fade-out start time in static fields that every instance shares. SetFadeIn or SetFadeOut
 * picks the phase, then each OnTimer call runs one step method for the current m_eViewState. A
 * left fade-in ends on its first step, an alpha fade-in lowers m_nAlpha by 4 per step, and a right
 * fade-out slides m_rtView left until it is off screen.
 */
class CMainViewBase {
static final int VIEW_FADEIN_START = 0;
static final int VIEW_FADEIN_END = 1;
static final int VIEW_IDLE = 2;
static final int VIEW_FADEOUT_START = 3;
static final int VIEW_FADEOUT_END = 4;

static final int NONE_FADE_IN = 0;
static final int LEFT_FADE_IN = 1;
static final int ALPHA_FADE_IN	= 2;
static final int NONE_FADE_OUT = 0;
static final int RIGHT_FADE_OUT	= 1;

static int m_eMainViewKind;
static int  m_eViewState;
static int  m_eFadeIn;
static int  m_eFadeOut;

int OnSWLKeyDown(STSWLEventKey stEvent){
  return 0;
}
int OnSWLKeyUp(STSWLEventKey stEvent){
  return 0;
}
int OnSWLTouchDown(STSWLEventTouch stEvent){
  return 0;
}
int OnSWLTouchUp(STSWLEventTouch stEvent){
  return 0;
}
int OnSWLTouchDrag(STSWLEventTouch stEvent){
  return 0;
}
static void OnSWLNetStart(boolean bStarted){
}
static void OnSWLSockConnect(int dwSockID, boolean bConnected){
}

static void OnGameNetNotify(int nErrCode, int lpData){
}
void OnMessageBoxOk(){
}
void OnMessageBoxCancel(){
}
void OnInitView(){
}
int GetSelIdx(){
  return 0;
}
void DestroyCMainView() {
}

int GetViewState(){
  return m_eViewState;
}

void SetMainViewKind(int eViewKind){
  m_eMainViewKind = eViewKind;
}

int GetMainViewKind(){
  return m_eMainViewKind;
}

static CSWLRect m_rtView = new CSWLRect();
static int  m_nAlpha;
static long  m_qwFadeOutStartTick;

/**
 * These fields are static, so building any instance restarts the alpha at 32 and shifts the
 * rectangle by minus its own left and top, which affects every instance.
 */
CMainViewBase(){
 m_nAlpha = 32;
 m_qwFadeOutStartTick = 0;
 m_rtView.OffsetRect(-m_rtView.left, -m_rtView.top); 
}

int SetMainViewIdle(){
 m_eViewState = VIEW_IDLE;
  return 0;
}

int SetFadeIn(int eKind){
  m_eFadeIn = eKind;
  if(m_eFadeIn != NONE_FADE_IN) {
     m_eViewState = VIEW_FADEIN_START;
	}  else {
     m_eViewState = VIEW_FADEIN_END;
  }
  return 0;
}

int SetFadeOut(int eKind){
  m_eFadeOut = eKind;
  if(m_eFadeOut != NONE_FADE_OUT){
     m_eViewState = VIEW_FADEOUT_START;
  }else{
     m_eViewState = VIEW_FADEOUT_END;
  }
  // The tick is stored for both kinds of fade-out, and OnViewFadeOutStart measures elapsed time
  // from it.
  m_qwFadeOutStartTick = System.currentTimeMillis();
  return 0;
}

int OnViewFadeInStart(){
  switch(m_eFadeIn){
    case LEFT_FADE_IN:
      m_eViewState = VIEW_FADEIN_END;
      break;
	case ALPHA_FADE_IN:
	  // Starting from 32, the alpha reaches 0 after 8 steps, which ends the fade-in.
	  m_nAlpha -= 4;
	  if(m_nAlpha <= 0){
        m_nAlpha = 0;
        m_eViewState = VIEW_FADEIN_END;
      }
	  break;
  }
  return 0;
}
int OnViewFadeInEnd(){
  m_eViewState = VIEW_IDLE;
  return 0;
}
int OnViewIdle(){
  return 0;
}
int OnViewFadeOutStart(){
  long qwCurTick = System.currentTimeMillis();
  switch(m_eFadeOut) {
	case RIGHT_FADE_OUT:
	  // 10ms마다 3픽셀씩 왼쪽으로 이동.
	  if(qwCurTick - m_qwFadeOutStartTick >= 10L){
        // The move is 3 pixels per whole 10 ms step, so 25 ms elapsed gives 2 steps and a shift of
        // 6 pixels left.
        m_rtView.OffsetRect(-3*((int)(qwCurTick - m_qwFadeOutStartTick)/10), 0);
		// Advances the start time by the whole 10 ms steps used, so leftover time carries into the
		// next tick. Example: start 100, now 125 gives a new start of 120.
		m_qwFadeOutStartTick += ((qwCurTick - m_qwFadeOutStartTick) / 10L) * 10L;
      }
      // The fade-out ends only when the right edge is at or below 0.
      if(m_rtView.right <= 0){
        m_eViewState = VIEW_FADEOUT_END;
	  }
      break;
  }
  return 0;
}
int OnViewFadeOutEnd(){
  return 0;
}

int OnTimer(int nParam1, int nParam2){
// A state that matches no case does nothing. VIEW_FADEIN_END lasts one tick before it becomes
// idle, but VIEW_FADEOUT_END stays until the phase is set again.
switch(m_eViewState){
    case VIEW_FADEIN_START: {OnViewFadeInStart(); break;}
    case VIEW_FADEIN_END: {OnViewFadeInEnd(); break;}
    case VIEW_IDLE: {OnViewIdle(); break;}
    case VIEW_FADEOUT_START: {OnViewFadeOutStart(); break;}
    case VIEW_FADEOUT_END: {OnViewFadeOutEnd(); break;}
}
return 0;
}
int OnPaint(int nParam1, int nParam2){
return 0;
}
}
