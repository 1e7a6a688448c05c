package com.sellezo.deadend.generated;

public final class R {
    private R() {}

    public static final class attr {
        public static final int a = 2130771968;
        public static final int b = 2130771969;
        public static final int c = 2130771970;
        public static final int d = 2130771971;
        public static final int e = 2130771972;
        public static final int f = 2130771973;
        public static final int g = 2130771974;
        public static final int h = 2130771975;
        public static final int i = 2130771976;
        public static final int j = 2130771977;
        public static final int k = 2130771978;
        public static final int l = 2130771979;
        public static final int m = 2130771980;
        public static final int n = 2130771981;
        public static final int o = 2130771982;
        public static final int p = 2130771983;
        public static final int q = 2130771984;
        public static final int r = 2130771985;
        public static final int s = 2130771986;
        public static final int t = 2130771987;
        public static final int u = 2130771988;
        public static final int v = 2130771989;
        public static final int w = 2130771990;
        public static final int x = 2130771991;
        public static final int y = 2130771992;
        public static final int z = 2130771993;
        public static final int A = 2130771994;

        private attr() {}
    }

    public static final class drawable {
        public static final int a = 2130837504;
        public static final int b = 2130837505;
        public static final int c = 2130837506;
        public static final int d = 2130837507;
        public static final int e = 2130837508;
        public static final int f = 2130837509;
        public static final int g = 2130837510;
        public static final int h = 2130837511;
        public static final int i = 2130837512;
        public static final int j = 2130837513;
        public static final int k = 2130837514;
        public static final int l = 2130837515;
        public static final int m = 2130837516;
        public static final int n = 2130837517;
        public static final int o = 2130837518;
        public static final int p = 2130837519;
        public static final int q = 2130837520;
        public static final int r = 2130837521;

        private drawable() {}
    }

    public static final class layout {
        public static final int a = 2130903040;
        public static final int b = 2130903041;
        public static final int c = 2130903042;
        public static final int d = 2130903043;
        public static final int e = 2130903044;
        public static final int f = 2130903045;
        public static final int g = 2130903046;
        public static final int h = 2130903047;
        public static final int i = 2130903048;
        public static final int j = 2130903049;
        public static final int k = 2130903050;
        public static final int l = 2130903051;
        public static final int m = 2130903052;
        public static final int n = 2130903053;
        public static final int o = 2130903054;
        public static final int p = 2130903055;
        public static final int q = 2130903056;
        public static final int r = 2130903057;
        public static final int s = 2130903058;
        public static final int t = 2130903059;
        public static final int u = 2130903060;
        public static final int v = 2130903061;
        public static final int w = 2130903062;
        public static final int x = 2130903063;
        public static final int y = 2130903064;
        public static final int z = 2130903065;

        private layout() {}
    }

    public static final class dimen {
        public static final int a = 2130968576;
        public static final int b = 2130968577;
        public static final int c = 2130968578;
        public static final int d = 2130968579;
        public static final int e = 2130968580;
        public static final int f = 2130968581;
        public static final int g = 2130968582;
        public static final int h = 2130968583;
        public static final int i = 2130968584;
        public static final int j = 2130968585;
        public static final int k = 2130968586;
        public static final int l = 2130968587;
        public static final int m = 2130968588;
        public static final int n = 2130968589;
        public static final int o = 2130968590;
        public static final int p = 2130968591;
        public static final int q = 2130968592;
        public static final int r = 2130968593;
        public static final int s = 2130968594;
        public static final int t = 2130968595;
        public static final int u = 2130968596;
        public static final int v = 2130968597;
        public static final int w = 2130968598;
        public static final int x = 2130968599;
        public static final int y = 2130968600;
        public static final int z = 2130968601;
        public static final int A = 2130968602;
        public static final int B = 2130968603;
        public static final int C = 2130968604;
        public static final int D = 2130968605;
        public static final int E = 2130968606;
        public static final int F = 2130968607;
        public static final int G = 2130968608;
        public static final int H = 2130968609;
        public static final int I = 2130968610;

        private dimen() {}
    }

    public static final class color {
        public static final int a = 2131034112;
        public static final int b = 2131034113;
        public static final int c = 2131034114;
        public static final int d = 2131034115;
        public static final int e = 2131034116;
        public static final int f = 2131034117;
        public static final int g = 2131034118;
        public static final int h = 2131034119;
        public static final int i = 2131034120;
        public static final int j = 2131034121;
        public static final int k = 2131034122;
        public static final int l = 2131034123;
        public static final int m = 2131034124;
        public static final int n = 2131034125;
        public static final int o = 2131034126;
        public static final int p = 2131034127;
        public static final int q = 2131034128;
        public static final int r = 2131034129;
        public static final int s = 2131034130;
        public static final int t = 2131034131;
        public static final int u = 2131034132;
        public static final int v = 2131034133;
        public static final int w = 2131034134;
        public static final int x = 2131034135;
        public static final int y = 2131034136;
        public static final int z = 2131034137;
        public static final int A = 2131034138;
        public static final int B = 2131034139;
        public static final int C = 2131034140;
        public static final int D = 2131034141;
        public static final int E = 2131034142;
        public static final int F = 2131034143;
        public static final int G = 2131034144;
        public static final int H = 2131034145;
        public static final int I = 2131034146;
        public static final int J = 2131034147;
        public static final int K = 2131034148;
        public static final int L = 2131034149;
        public static final int M = 2131034150;
        public static final int N = 2131034151;
        public static final int O = 2131034152;
        public static final int P = 2131034153;
        public static final int Q = 2131034154;
        public static final int R = 2131034155;
        public static final int S = 2131034156;
        public static final int T = 2131034157;
        public static final int U = 2131034158;
        public static final int V = 2131034159;
        public static final int W = 2131034160;
        public static final int X = 2131034161;
        public static final int Y = 2131034162;
        public static final int Z = 2131034163;
        public static final int a0 = 2131034164;
        public static final int b0 = 2131034165;
        public static final int c0 = 2131034166;
        public static final int d0 = 2131034167;
        public static final int e0 = 2131034168;
        public static final int f0 = 2131034169;
        public static final int g0 = 2131034170;
        public static final int h0 = 2131034171;
        public static final int i0 = 2131034172;
        public static final int j0 = 2131034173;
        public static final int k0 = 2131034174;
        public static final int l0 = 2131034175;
        public static final int m0 = 2131034176;
        public static final int n0 = 2131034177;
        public static final int o0 = 2131034178;
        public static final int p0 = 2131034179;
        public static final int q0 = 2131034180;
        public static final int r0 = 2131034181;
        public static final int s0 = 2131034182;
        public static final int t0 = 2131034183;
        public static final int u0 = 2131034184;
        public static final int v0 = 2131034185;

        private color() {}
    }

    public static final class bool {
        public static final int a = 2131099648;
        public static final int b = 2131099649;
        public static final int c = 2131099650;

        private bool() {}
    }

    public static final class string {
        public static final int a = 2131165184;
        public static final int b = 2131165185;
        public static final int c = 2131165186;
        public static final int d = 2131165187;
        public static final int e = 2131165188;
        public static final int f = 2131165189;
        public static final int g = 2131165190;
        public static final int h = 2131165191;
        public static final int i = 2131165192;
        public static final int j = 2131165193;
        public static final int k = 2131165194;
        public static final int l = 2131165195;
        public static final int m = 2131165196;
        public static final int n = 2131165197;
        public static final int o = 2131165198;
        public static final int p = 2131165199;
        public static final int q = 2131165200;

        private string() {}
    }

    public static final class style {
        public static final int a = 2131230720;
        public static final int b = 2131230721;
        public static final int c = 2131230722;
        public static final int d = 2131230723;
        public static final int e = 2131230724;
        public static final int f = 2131230725;
        public static final int g = 2131230726;
        public static final int h = 2131230727;
        public static final int i = 2131230728;
        public static final int j = 2131230729;
        public static final int k = 2131230730;
        public static final int l = 2131230731;
        public static final int m = 2131230732;
        public static final int n = 2131230733;
        public static final int o = 2131230734;
        public static final int p = 2131230735;
        public static final int q = 2131230736;
        public static final int r = 2131230737;
        public static final int s = 2131230738;
        public static final int t = 2131230739;
        public static final int u = 2131230740;
        public static final int v = 2131230741;

        private style() {}
    }

    public static final class menu {
        public static final int a = 2131296256;
        public static final int b = 2131296257;
        public static final int c = 2131296258;
        public static final int d = 2131296259;
        public static final int e = 2131296260;
        public static final int f = 2131296261;
        public static final int g = 2131296262;
        public static final int h = 2131296263;
        public static final int i = 2131296264;
        public static final int j = 2131296265;
        public static final int k = 2131296266;
        public static final int l = 2131296267;
        public static final int m = 2131296268;
        public static final int n = 2131296269;

        private menu() {}
    }

    public static final class styleable {
        public static final int A = 3;
        public static final int B = 4;
        public static final int C = 5;
        public static final int D = 6;
        public static final int E = 7;
        public static final int F = 8;
        public static final int G = 9;
        public static final int I = 0;
        public static final int J = 1;
        public static final int K = 2;
        public static final int L = 3;
        public static final int M = 4;
        public static final int N = 5;
        public static final int O = 6;
        public static final int P = 7;
        public static final int Q = 8;
        public static final int R = 9;
        public static final int S = 10;
        public static final int T = 11;
        public static final int V = 0;
        public static final int W = 1;
        public static final int Y = 0;
        public static final int Z = 1;
        public static final int a0 = 2;
        public static final int b = 0;
        public static final int c = 1;
        public static final int c0 = 0;
        public static final int d = 2;
        public static final int d0 = 1;
        public static final int e0 = 2;
        public static final int f = 0;
        public static final int g = 1;
        public static final int i = 0;
        public static final int j = 1;
        public static final int k = 2;
        public static final int l = 3;
        public static final int m = 4;
        public static final int n = 5;
        public static final int o = 6;
        public static final int q = 0;
        public static final int r = 1;
        public static final int s = 2;
        public static final int t = 3;
        public static final int u = 4;
        public static final int v = 5;
        public static final int x = 0;
        public static final int y = 1;
        public static final int z = 2;
        public static final int[] a = {16843173, 16843551, 2130771968};
        public static final int[] e = {2130771985, 2130771993};
        public static final int[] h = {16842931, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991};
        public static final int[] p = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
        public static final int[] w = {16844082, 16844083, 16844095, 16844143, 16844144, 2130771973, 2130771980, 2130771981, 2130771982, 2130771994};
        public static final int[] H = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] U = {16843173, 16844052};
        public static final int[] X = {2130771970, 2130771983, 2130771984};
        public static final int[] b0 = {2130771969, 2130771971, 2130771992};

        private styleable() {}
    }

    public static final class integer {
        public static final int a = 2131427328;
        public static final int b = 2131427329;

        private integer() {}
    }
}
