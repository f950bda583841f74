/*
 * Static Android and text helpers: dp, sp and px conversion, percent and URL encoding and
 * decoding, path and substring slicing, hex digests, a content-type lookup, a device identifier,
 * action bar height and date formatting. Most string constants the methods use are rebuilt at run
 * time by decodeString from the shared encodedStrings array. Static fields initialize in textual
 * order, so encodedStrings must come before mimeTypes, whose rows call decodeString while the
 * class loads. getMimeType falls back to guessMimeTypeFromName, which scans mimeTypes. Two static
 * caches, deviceId and actionBarSize, are filled on first use and reused by every later call.
 */
package app.helper.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.design.R;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {
    /**
     * Sentinel state for getActionBarSize: -3 means not yet looked up, -2 means looked up but the
     * theme gave no value, and any other value is the cached pixel size.
     */
    private static int actionBarSize = -3;
    /**
     * Cache for getDeviceId2, shared by all callers for the life of the process; null or empty
     * means the next call runs the lookup again.
     */
    private static String deviceId;

    /**
     * Character data for decodeString; each string is a contiguous slice read with its own XOR
     * key, and a slice can be reused by several callers, as the repeated ranges in mimeTypes show.
     */
    private static short[] encodedStrings = {11274, 11287, 11331, 11348, 2278, 2297, 2292, 2293, 2303, 2239, 2211, 2295, 2272, 2272, 5119, 5040, 5025, 5050, 866, 883, 883, 879, 874, 864, 866, 887, 874, 876, 877, 812, 885, 877, 871, 813, 866, 877, 871, 881, 876, 874, 871, 813, 883, 866, 864, 872, 866, 868, 870, 814, 866, 881, 864, 875, 874, 885, 870, 3235, 3308, 3326, 3307, 3137, 3166, 3155, 3154, 3160, 3096, 3151, 3098, 3162, 3140, 3098, 3158, 3140, 3153, 6770, 6714, 6704, 6698, 1499, 1476, 1481, 1480, 1474, 1410, 1493, 1408, 1483, 1473, 1499, 5693, 5729, 5746, 5729, 4994, 5011, 5011, 5007, 5002, 4992, 4994, 5015, 5002, 5004, 5005, 5068, 5019, 5070, 5009, 4994, 5009, 10776, 10839, 10816, 10847, 5699, 5724, 5713, 5712, 5722, 5658, 5709, 5656, 5720, 5702, 5699, 5724, 5713, 5712, 5722, 3452, 3387, 3377, 3389, 10938, 10942, 10930, 10932, 10934, 11004, 10923, 11006, 10938, 10928, 10940, 3171, 3119, 3108, 3107, 1932, 1949, 1949, 1921, 1924, 1934, 1932, 1945, 1924, 1922, 1923, 1986, 1922, 1934, 1945, 1928, 1945, 1984, 1950, 1945, 1951, 1928, 1932, 1920, 3257, 3317, 3322, 3303, 2366, 2362, 2358, 2352, 2354, 2424, 2357, 2362, 2343, 7290, 7223, 6122, 6139, 6118, 6122, 6065, 6126, 6130, 6143, 6135, 6128, 4090, 4023, 4024, 4021, 4007, 4007, 5396, 5465, 5461, 5460, 5468, 4978, 4927, 4908, 4908, 4841, 4771, 4776, 4772, 3337, 3352, 3352, 3332, 3329, 3339, 3337, 3356, 3329, 3335, 3334, 3399, 3333, 3355, 3359, 3335, 3354, 3340, 8132, 8078, 8069, 8073, 8082, 5500, 5485, 5485, 5489, 5492, 5502, 5500, 5481, 5492, 5490, 5491, 5426, 5483, 5491, 5497, 5427, 5490, 5485, 5496, 5491, 5477, 5488, 5489, 5499, 5490, 5487, 5488, 5500, 5481, 5486, 5424, 5490, 5499, 5499, 5492, 5502, 5496, 5497, 5490, 5502, 5480, 5488, 5496, 5491, 5481, 5427, 5482, 5490, 5487, 5497, 5485, 5487, 5490, 5502, 5496, 5486, 5486, 5492, 5491, 5498, 5488, 5489, 5427, 5497, 5490, 5502, 5480, 5488, 5496, 5491, 5481, 3102, 3144, 3164, 3139, 11849, 11864, 11864, 11844, 11841, 11851, 11849, 11868, 11841, 11847, 11846, 11783, 11870, 11846, 11852, 11782, 11845, 11867, 11781, 11853, 11856, 11851, 11853, 11844, 1917, 1835, 1855, 1824, 1835, 11474, 11459, 11459, 11487, 11482, 11472, 11474, 11463, 11482, 11484, 11485, 11420, 11461, 11485, 11479, 11421, 11484, 11459, 11478, 11485, 11467, 11486, 11487, 11477, 11484, 11457, 11486, 11474, 11463, 11456, 11422, 11484, 11477, 11477, 11482, 11472, 11478, 11479, 11484, 11472, 11462, 11486, 11478, 11485, 11463, 11421, 11456, 11459, 11457, 11478, 11474, 11479, 11456, 11483, 11478, 11478, 11463, 11486, 11487, 11421, 11456, 11483, 11478, 11478, 11463, 7362, 7305, 7316, 7305, 12277, 12220, 12210, 12221, 11802, 11806, 11794, 11796, 11798, 11868, 11796, 11802, 11797, 6773, 6716, 6703, 6714, 6697, 12121, 12104, 12104, 12116, 12113, 12123, 12121, 12108, 12113, 12119, 12118, 12055, 12096, 12053, 12127, 12108, 12121, 12106, 6130, 6075, 6054, 12189, 12172, 12172, 12176, 12181, 12191, 12189, 12168, 12181, 12179, 12178, 12243, 12164, 12241, 12187, 12166, 12181, 12172, 4542, 4600, 4902, 4960, 4988, 4965, 12231, 12246, 12235, 12231, 12188, 12251, 12231, 12254, 12255, 10346, 10284, 10288, 10281, 10280, 7377, 7317, 7326, 7309, 1998, 2015, 2015, 1987, 1990, 1996, 1998, 2011, 1990, 1984, 1985, 1920, 1989, 1998, 2009, 1998, 1922, 1998, 2013, 1996, 1991, 1990, 2009, 1994, 303, 363, 352, 375, 352, 7844, 7904, 7930, 7919, 7917, 7190, 7186, 7198, 7192, 7194, 7248, 7189, 7183, 7194, 7192, 2399, 2331, 2305, 2326, 181, 241, 232, 12245, 12228, 12228, 12248, 12253, 12247, 12245, 12224, 12253, 12251, 12250, 12187, 12236, 12185, 12254, 12245, 12226, 12245, 12231, 12247, 12230, 12253, 12228, 12224, 5384, 5450, 5449, 5441, 3922, 3857, 3919, 3849, 7952, 7940, 7957, 7960, 7966, 8030, 7945, 8028, 7964, 7937, 7956, 7958, 7940, 7939, 7965, 474, 409, 448, 405, 3441, 3429, 3444, 3449, 3455, 3391, 3453, 3424, 3364, 3441, 3389, 3452, 3441, 3428, 3453, 3081, 3146, 3091, 3141, 998, 933, 1020, 952, 6859, 6792, 6865, 6800, 1527, 1512, 1509, 1508, 1518, 1454, 1527, 1519, 1509, 1455, 1516, 1521, 1508, 1510, 1524, 1523, 1517, 2512, 2451, 2506, 2440, 7864, 7847, 7850, 7851, 7841, 7905, 7862, 7907, 7843, 7930, 7864, 11088, 11027, 11025, 11016, 10867, 10860, 10849, 10848, 10858, 10794, 10868, 10864, 10860, 10854, 10862, 10865, 10860, 10856, 10848, 6050, 6113, 6140, 6078, 318, 298, 315, 310, 304, 368, 295, 370, 306, 303, 314, 312, 5980, 5919, 5890, 5953, 374, 309, 296, 364, 7097, 7078, 7083, 7082, 7072, 7136, 7074, 7103, 7163, 996, 935, 954, 937, 6631, 6646, 6646, 6634, 6639, 6629, 6631, 6642, 6639, 6633, 6632, 6569, 6640, 6632, 6626, 6568, 6635, 6646, 6633, 6638, 6643, 6632, 6568, 6629, 6627, 6644, 6642, 6639, 6624, 6639, 6629, 6631, 6642, 6627, 487, 420, 441, 428, 7083, 7092, 7097, 7096, 7090, 7154, 7088, 7085, 7096, 7098, 5465, 5402, 5383, 5394, 5392, 2676, 2615, 2602, 2621, 1073, 1138, 1135, 1144, 1067, 4954, 4889, 4868, 4883, 4885, 10460, 10440, 10457, 10452, 10450, 10386, 10448, 10445, 10456, 10458, 1281, 1346, 1372, 1352, 7592, 7609, 7609, 7589, 7584, 7594, 7592, 7613, 7584, 7590, 7591, 7654, 7615, 7591, 7597, 7655, 7588, 7610, 7652, 7590, 7612, 7613, 7589, 7590, 7590, 7586, 11480, 11417, 11409, 11409, 4892, 4872, 4889, 4884, 4882, 4946, 4882, 4890, 4890, 10804, 10858, 10878, 10876, 3926, 3911, 3911, 3931, 3934, 3924, 3926, 3907, 3934, 3928, 3929, 3864, 3911, 3923, 3921, 6415, 6481, 6479, 6470, 7494, 7490, 7502, 7496, 7498, 7424, 7519, 7489, 7496, 2936, 2854, 2854, 2853, 2142, 2127, 2127, 2131, 2134, 2140, 2142, 2123, 2134, 2128, 2129, 2064, 2121, 2129, 2139, 2065, 2130, 2124, 2066, 2127, 2128, 2120, 2138, 2125, 2127, 2128, 2134, 2129, 2123, 3700, 3626, 3626, 3630, 595, 525, 525, 521, 517, 8168, 8185, 8185, 8165, 8160, 8170, 8168, 8189, 8160, 8166, 8167, 8102, 8191, 8167, 8173, 8103, 8166, 8185, 8172, 8167, 8177, 8164, 8165, 8175, 8166, 8187, 8164, 8168, 8189, 8186, 8100, 8166, 8175, 8175, 8160, 8170, 8172, 8173, 8166, 8170, 8188, 8164, 8172, 8167, 8189, 8103, 8185, 8187, 8172, 8186, 8172, 8167, 8189, 8168, 8189, 8160, 8166, 8167, 8164, 8165, 8103, 8185, 8187, 8172, 8186, 8172, 8167, 8189, 8168, 8189, 8160, 8166, 8167, 11329, 11295, 11293, 11264, 11295, 4853, 4777, 4792, 3519, 3555, 3580, 3559, 3571, 4914, 4902, 4919, 4922, 4924, 4988, 4907, 4990, 4899, 4925, 4990, 4897, 4918, 4914, 4927, 4914, 4902, 4919, 4922, 4924, 10933, 10985, 10991, 11005, 11947, 11962, 11962, 11942, 11939, 11945, 11947, 11966, 11939, 11941, 11940, 12005, 11960, 11966, 11948, 2676, 2601, 2610, 4471, 4397, 4408, 4395, 1577, 1592, 1592, 1572, 1569, 1579, 1577, 1596, 1569, 1575, 1574, 1639, 1584, 1637, 1596, 1577, 1594, 1362, 1288, 1307, 1286, 4608, 4625, 4625, 4621, 4616, 4610, 4608, 4629, 4616, 4622, 4623, 4686, 4633, 4684, 4610, 4622, 4620, 4625, 4627, 4612, 4626, 4626, 4612, 4613, 3219, 3273, 3269, 3273, 6677, 6732, 6746, 6733, 6579, 6567, 6582, 6587, 6589, 6653, 6570, 6655, 6565, 6579, 6564, 2374, 2335, 2309, 2313, 1593, 1581, 1596, 1585, 1591, 1655, 1568, 1653, 1589, 1579, 1653, 1583, 1589, 1593, 6733, 6676, 6670, 6677, 3388, 3368, 3385, 3380, 3378, 3442, 3365, 3440, 3376, 3374, 3440, 3370, 3376, 3371, 4593, 4520, 4527, 4524, 12070, 12087, 12087, 12075, 12078, 12068, 12070, 12083, 12078, 12072, 12073, 12136, 12081, 12073, 12067, 12137, 12074, 12084, 12138, 12080, 12072, 12085, 12076, 12084, 11944, 12030, 12011, 12010, 1302, 1346, 282, 267, 267, 279, 274, 280, 282, 271, 274, 276, 277, 340, 259, 342, 280, 276, 278, 267, 265, 286, 264, 264, 312, 364, 383, 358, 125, 108, 108, 112, 117, 127, 125, 104, 117, 115, 114, 51, 100, 49, 102, 117, 108, 49, 127, 115, 113, 108, 110, 121, 111, 111, 121, 120, 601, 604, 601, 5950, 5929, 5934, 8058, 8563, 8570, 8459, 8038, 8224, 1408, 1427, 1732, 1739, 1742, 1751, 1733, 1736, 1734, 1749, 1731, 5049, 5107, 5099, 5028, 1002, 3852, 3917, 3934, 3857, 3618, 4943, 3887, 3895, 3888, 3889, 3898, 2729, 2726, 2732, 2746, 2727, 2721, 2732, 2711, 2721, 2732, 9226, 9308, 9216, 9217, 9338, 9338, 9318, 9323, 9217, 9338, 9308, 9290, 9309, 3819, 2739, 2742, 2739, 3473, 3461, 3472, 3520, 3565, 3481, 3473, 3461, 3472, 3520, 3545, 3481, 3473, 3461, 3472, 3520, 3536, 3476, 3473, 3461, 3472, 3520, 3552, 1874, 1862, 1875, 1795, 1838, 1880, 1874, 1862, 1875, 1795, 1818, 1880, 1874, 1862, 1875, 1795, 1811, 1879, 1874, 1862, 1875, 1795, 1827, 3151, 3163, 3150, 3102, 3123, 3143, 3151, 3163, 3150, 3102, 3079, 3143, 3151, 3163, 3150, 3102, 3086, 7600, 7588, 7601, 7649, 7617, 1078, 1058, 1079, 1127, 1098, 23143, 1078, 1058, 1079, 1127, 1150, 25371, 1078, 1058, 1079, 1127, 1143, 25078, 1075, 1078, 1058, 1079, 1127, 1095, 2401, 2429, 2429, 2425, 2355, 4946, 4942, 4942, 4938, 4937, 4864, 5548, 5546, 5549, 5550, 5604, 2727, 2741, 2737, 2811, 639, 610, 622, 616, 635, 581, 633, 629, 628, 636, 555, 637, 564, 610, 631, 630, 5707, 5636, 5662, 5648, 5657, 5654, 5635, 5634, 5637, 5650, 5705, 5702, 5707, 5720, 5636, 5662, 5648, 5657, 5654, 5635, 5634, 5637, 5650, 5705};

    /**
     * Lookup table of two-element rows for guessMimeTypeFromName: index 0 is the key compared
     * against a lowercased file suffix, index 1 the result. Several rows reuse the same value
     * slice, so different keys map to the same result.
     */
    private static final String[][] mimeTypes = {
            {decodeString(0, 4, 11300), decodeString(4, 14, 2192)},
            {decodeString(14, 18, 5073), decodeString(18, 57, 771)},
            {decodeString(57, 61, 3213), decodeString(61, 75, 3127)},
            {decodeString(75, 79, 6748), decodeString(79, 90, 1453)},
            {decodeString(90, 94, 5651), decodeString(94, 111, 5091)},
            {decodeString(111, 115, 10806), decodeString(115, 130, 5685)},
            {decodeString(130, 134, 3410), decodeString(134, 145, 10963)},
            {decodeString(145, 149, 3149), decodeString(149, 173, 2029)},
            {decodeString(173, 177, 3223), decodeString(177, 186, 2391)},
            {decodeString(186, 188, 7252), decodeString(188, 198, 6046)},
            {decodeString(198, 204, 4052), decodeString(149, 173, 2029)},
            {decodeString(204, 209, 5434), decodeString(188, 198, 6046)},
            {decodeString(209, 213, 4956), decodeString(188, 198, 6046)},
            {decodeString(213, 217, 4807), decodeString(217, 235, 3432)},
            {decodeString(235, 240, 8170), decodeString(240, 311, 5405)},
            {decodeString(311, 315, 3120), decodeString(315, 339, 11816)},
            {decodeString(339, 344, 1875), decodeString(344, 409, 11443)},
            {decodeString(409, 413, 7404), decodeString(149, 173, 2029)},
            {decodeString(413, 417, 12251), decodeString(417, 426, 11891)},
            {decodeString(426, 431, 6747), decodeString(431, 449, 12088)},
            {decodeString(449, 452, 6108), decodeString(452, 470, 12284)},
            {decodeString(470, 472, 4496), decodeString(188, 198, 6046)},
            {decodeString(472, 476, 4872), decodeString(476, 485, 12211)},
            {decodeString(485, 490, 10308), decodeString(476, 485, 12211)},
            {decodeString(490, 494, 7423), decodeString(494, 518, 1967)},
            {decodeString(518, 523, 257), decodeString(188, 198, 6046)},
            {decodeString(523, 528, 7818), decodeString(528, 538, 7295)},
            {decodeString(538, 542, 2417), decodeString(528, 538, 7295)},
            {decodeString(542, 545, 155), decodeString(545, 569, 12212)},
            {decodeString(569, 573, 5414), decodeString(188, 198, 6046)},
            {decodeString(573, 577, 3964), decodeString(577, 592, 8049)},
            {decodeString(592, 596, 500), decodeString(596, 611, 3344)},
            {decodeString(611, 615, 3111), decodeString(596, 611, 3344)},
            {decodeString(615, 619, 968), decodeString(596, 611, 3344)},
            {decodeString(619, 623, 6885), decodeString(623, 640, 1409)},
            {decodeString(640, 644, 2558), decodeString(644, 655, 7886)},
            {decodeString(655, 659, 11134), decodeString(659, 674, 10757)},
            {decodeString(674, 678, 6028), decodeString(678, 690, 351)},
            {decodeString(690, 694, 6002), decodeString(678, 690, 351)},
            {decodeString(694, 698, 344), decodeString(698, 707, 7119)},
            {decodeString(707, 711, 970), decodeString(711, 745, 6534)},
            {decodeString(745, 749, 457), decodeString(749, 759, 7133)},
            {decodeString(759, 764, 5495), decodeString(749, 759, 7133)},
            {decodeString(764, 768, 2650), decodeString(749, 759, 7133)},
            {decodeString(768, 773, 1055), decodeString(698, 707, 7119)},
            {decodeString(773, 778, 4980), decodeString(778, 788, 10429)},
            {decodeString(788, 792, 1327), decodeString(792, 818, 7625)},
            {decodeString(818, 822, 11510), decodeString(822, 831, 4989)},
            {decodeString(831, 835, 10778), decodeString(835, 850, 3895)},
            {decodeString(850, 854, 6433), decodeString(854, 863, 7471)},
            {decodeString(863, 867, 2902), decodeString(867, 896, 2111)},
            {decodeString(896, 900, 3674), decodeString(867, 896, 2111)},
            {decodeString(900, 905, 637), decodeString(905, 978, 8073)},
            {decodeString(978, 983, 11375), decodeString(188, 198, 6046)},
            {decodeString(983, 986, 4827), decodeString(188, 198, 6046)},
            {decodeString(986, 991, 3473), decodeString(991, 1011, 4947)},
            {decodeString(1011, 1015, 10907), decodeString(1015, 1030, 11978)},
            {decodeString(1030, 1033, 2650), decodeString(188, 198, 6046)},
            {decodeString(1033, 1037, 4441), decodeString(1037, 1054, 1608)},
            {decodeString(1054, 1058, 1404), decodeString(1058, 1082, 4705)},
            {decodeString(1082, 1086, 3261), decodeString(188, 198, 6046)},
            {decodeString(1086, 1090, 6715), decodeString(1090, 1101, 6610)},
            {decodeString(1101, 1105, 2408), decodeString(1105, 1119, 1624)},
            {decodeString(1119, 1123, 6755), decodeString(1123, 1137, 3421)},
            {decodeString(1137, 1141, 4575), decodeString(1141, 1165, 12103)},
            {decodeString(1165, 1169, 11910), decodeString(188, 198, 6046)},
            {decodeString(1169, 1171, 1336), decodeString(1171, 1193, 379)},
            {decodeString(1193, 1197, 278), decodeString(1197, 1225, 28)},
            {"", decodeString(1225, 1228, 627)},
    };

    /**
     * Rebuilds the string held in encodedStrings[start, end) by XOR-ing each short with key and
     * narrowing it to char; the result has end - start characters, so decodeString(4, 14, k)
     * yields ten. start must not exceed end and end must not exceed the array length, or the
     * allocation or indexing throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Multiplies by scaledDensity, which includes the user's font scale, and adds 0.5 before
     * truncating, so non-negative results round to nearest: 10sp at 1.65 gives 16.5 + 0.5 = 17.0,
     * so 17.
     */
    public static int spToPx(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Walks the string one char at a time: '%' becomes a fixed three-character sequence, chars up
     * to 255 are copied unchanged, and every other char is encoded with the named charset and
     * written byte by byte as a one-character prefix plus its uppercase hex value.
     */
    public static String percentEncode(String param, String encoding) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < param.length(); i++) {
            char x = param.charAt(i);
            // Tested before the range branch, since '%' lies inside 0..255 and would otherwise be
            // copied unchanged.
            if (x == '%') {
                strBuf.append(decodeString(1228, 1231, 5915));
                continue;
            } else if (x >= 0 && x <= 255) {
                // char is unsigned, so the lower bound always holds and every char up to 255 lands
                // here.
                strBuf.append(x);
                continue;
            }
            byte[] bytes;
            try {
                // An unknown charset name lands in the catch below, leaving an empty array, so the
                // character is dropped from the output.
                bytes = String.valueOf(x).getBytes(encoding);
            } catch (Exception unused) {
                bytes = new byte[0];
            }
            for (int j = 0; j < bytes.length; j++) {
                int k = bytes[j];
                // Java bytes are signed; adding 256 maps -128..-1 onto 128..255, so -61 becomes
                // 195 and is written as C3.
                if (k < 0) {
                    k += 256;
                }
                strBuf.append(decodeString(1231, 1232, 8031) + Integer.toHexString(k).toUpperCase());
            }
        }
        return strBuf.toString();
    }

    /**
     * Delegates to URLEncoder; an unsupported encoding prints the stack trace and returns null
     * instead of throwing.
     */
    public static String urlEncode(String src, String encoding) {
        try {
            return URLEncoder.encode(src, encoding);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Turns '%XX' escapes and '+' into byte values, then reassembles UTF-8 sequences from those
     * values by hand. utf8Value and utf8Count carry a partly read character across loop
     * iterations, and a character is appended only when the count of expected continuation bytes
     * reaches exactly zero.
     */
    public static String percentDecode(String s) {
        StringBuffer sb = new StringBuffer();
        int n = s.length();
        int utf8Count = 0;
        int utf8Value = 0;

        for (int i = 0; i < n; i++) {
            int c = s.charAt(i);

            // 解码%转义序列
            if (c == '%') {
                // Builds the high nibble from the first hex digit: digits give their value, and
                // letters are lowercased and mapped through +10 - 'a', so 'E' gives 14 and 14 << 4
                // is 0xE0. The next line ORs in the low nibble, so "%E4" yields 0xE4. Both lines
                // advance i past the digits they consume.
                c = ((Character.isDigit(s.charAt(++i)) ? (s.charAt(i) - '0') : (Character.toLowerCase(s.charAt(i)) + 10 - 'a')) & 0xF) << 4;
                c |= (Character.isDigit(s.charAt(++i)) ? (s.charAt(i) - '0') : (Character.toLowerCase(s.charAt(i)) + 10 - 'a')) & 0xF;
            } else if (c == '+') {
                c = ' ';
            }

            // UTF-8解码处理
            if ((c & 0xC0) == 0x80) {
                // Continuation byte of the form 10xxxxxx adds six payload bits. Trace "%E4%B8%AD":
                // E4 sets value 4 with two bytes pending, B8 gives 4 << 6 | 0x38 = 312, AD gives
                // 312 << 6 | 0x2D = 20013 (0x4E2D), and the count reaching zero appends it.
                utf8Value = (utf8Value << 6) | (c & 0x3F);
                utf8Count--;
                if (utf8Count == 0) {
                    // A value above 0xFFFF from a four-byte sequence becomes a surrogate pair.
                    if (Character.isSupplementaryCodePoint(utf8Value)) {
                        sb.appendCodePoint(utf8Value);
                    } else {
                        sb.append((char) utf8Value);
                    }
                }
            } else if ((c & 0x80) != 0) {
                // Lead byte: the masks test prefix bits from the shortest sequence upward, keep
                // only the payload bits, and record how many continuation bytes must follow.
                int remainingBytes;
                if ((c & 0xE0) == 0xC0) {
                    utf8Value = c & 0x1F;
                    remainingBytes = 1;
                } else if ((c & 0xF0) == 0xE0) {
                    utf8Value = c & 0x0F;
                    remainingBytes = 2;
                } else if ((c & 0xF8) == 0xF0) {
                    utf8Value = c & 0x07;
                    remainingBytes = 3;
                } else if ((c & 0xFC) == 0xF8) {
                    utf8Value = c & 0x03;
                    remainingBytes = 4;
                } else {
                    utf8Value = c & 0x01;
                    remainingBytes = 5;
                }
                utf8Count = remainingBytes;
            } else {
                // A value below 0x80 is appended directly, including the space produced from '+'.
                sb.append((char) c);
            }
        }

        return sb.toString();
    }

    /**
     * Delegates to URLDecoder; on any failure prints the stack trace and returns null.
     */
    public static String urlDecode(String src, String encoding) {
        try {
            return URLDecoder.decode(src, encoding);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the text after the last '.', or, with no '.', the text after the last '/' or '\\';
     * with neither, the last six characters. For "a/b.txt" the dot is at 3 and "txt" is returned.
     */
    public static String getFileExtension(String filename) {
        final char extensionSeparator = '.';
        final char directorySeparator = '/';
        final int separatorLength = 1;

        // Each branch below turns a separator position into the substring start; replacing '\\'
        // with '/' keeps the length, so positions found in the normalized copy are valid in
        // filename.
        int index = filename.lastIndexOf(extensionSeparator);

        // separatorLength is 1, so comparing with its negation tests lastIndexOf's not-found
        // result of -1.
        if (index == -separatorLength) {
            // 替换所有的反斜杠为斜杠
            index = filename.replace('\\', directorySeparator).lastIndexOf(directorySeparator);

            // 如果未找到目录分隔符，则使用总长度减去魔数作为起始点
            if (index == -separatorLength) {
                // For "abcdefgh" (length 8) the start is 2 and "cdefgh" is returned.
                index = filename.length() - 6;
            } else {
                // 否则，直接使用末尾分隔符的位置+1
                index += separatorLength;
            }
        } else {
            // 如果找到扩展名分隔符，则添加偏移量
            index += separatorLength;
        }

        // 返回从计算出的索引到字符串末尾的子字符串
        return filename.substring(index);
    }

    /**
     * Returns everything after the last '/' or '\\'; with neither present lastIndexOf gives -1,
     * plus 1 is 0, and the whole string comes back. "C:\\x\\y.png" gives "y.png".
     */
    public static String getFileName(String filename) {
        final char directorySeparator = '/';
        final int separatorLength = 1;

        // replace swaps one char for another, so the index found in the normalized copy points at
        // the same position in filename.
        int index = filename.replace('\\', directorySeparator).lastIndexOf(directorySeparator) + separatorLength;
        return filename.substring(index);
    }

    /**
     * A null open starts at index 0 and a null close runs to the end; otherwise close is searched
     * only from the end of open, so "[a][b]" with "[" and "]" gives "a". Returns null if a
     * non-null marker is missing.
     */
    public static String substringBetween(String str, String open, String close) {
        int start = 0, end = 0;
        if (open != null) {
            start = str.indexOf(open);
            if (start == -1) {
                return null;
            }
            start += open.length();
        }
        if (close == null) {
            end = str.length();
        } else {
            end = str.indexOf(close, start);
            if (end == -1) {
                return null;
            }
        }
        return str.substring(start, end);
    }

    /**
     * getBytes() uses the platform default charset, so the same text gives the same hash only
     * under the same default charset.
     */
    public static String hashString(String message) {
        return hashBytes(message.getBytes());
    }

    /**
     * Digests the data with the MessageDigest algorithm whose name decodeString rebuilds, then
     * writes each digest byte as two lowercase hex digits, so the result is twice the digest
     * length. Any failure, such as the algorithm being unavailable, prints the trace and returns
     * null.
     */
    public static String hashBytes(byte[] data) {
        final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdInst = MessageDigest.getInstance(decodeString(1232, 1235, 8510));
            // 使用指定的字节更新摘要
            mdInst.update(data);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, and the byte is sign-extended to int first, so the
                // mask keeps only the high nibble: 0xAB (-85) gives 0xA here and 0xB on the next
                // line, writing "ab".
                str[k++] = DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same two-digits-per-byte lowercase encoding as hashBytes, without digesting; a null array
     * throws NullPointerException at data.length, which the catch turns into a null result.
     */
    public static String toHexString(byte[] data) {
        final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            int j = data.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = data[i];
                str[k++] = DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Math.random() is in [0, 1), so scaling by max + 1 - min and truncating gives an inclusive
     * range: for 3..5 the span is 3, values fall in [3, 6) and cast to 3, 4 or 5.
     */
    public static int randomInt(int minValue, int maxValue) {
        return (int) (Math.random() * (maxValue + 1 - minValue) + minValue);
    }

    /**
     * Builds an opening and a closing marker, each a fixed prefix plus name plus the same
     * one-character suffix, and returns the text between the first opening marker and the next
     * closing one through substringBetween; a missing marker gives "" rather than null.
     */
    public static String extractNamedValue(String params, String name) {
        params = AppUtils.substringBetween(params, decodeString(1235, 1236, 8026) + name + decodeString(1236, 1237, 8222), decodeString(1237, 1239, 1468) + name + decodeString(1236, 1237, 8222));
        return params == null ? "" : params;
    }

    /**
     * Any parse failure, including null or out-of-range text, yields defaultValue.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Plain string concatenation, so a null argument appears as the text "null".
     */
    public static String concat(String value1, String value2) {
        return value1 + value2;
    }

    /**
     * Uses the older android.text.ClipboardManager text API; the service name comes from
     * decodeString, and surrounding whitespace is trimmed before the text is stored.
     */
    public static void copyToClipboard(String string, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(decodeString(1239, 1248, 1703));
        manager.setText(string.trim());
    }

    /**
     * Rounds like spToPx but uses density, which ignores font scale: 3dp at 1.5 gives 4.5 + 0.5 =
     * 5.0, so 5.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static View findView(int id, View parent) {
        return parent.findViewById(id);
    }

    /**
     * Stores input unchanged as the key; in the value two fixed four-character sequences are each
     * replaced by one character, the second replacement running on the result of the first, so
     * their order matters.
     */
    public static void putMapping(String input, String output) {
        Registry.mappings.put(input, output.replace(decodeString(1248, 1252, 5023), decodeString(1252, 1253, 982)).replace(decodeString(1253, 1257, 3882), decodeString(1257, 1258, 3612)));
    }

    /**
     * A value starting with the one-character prefix goes to Color.parseColor, anything else is
     * parsed as a decimal int; neither parse error is caught, so bad input throws to the caller.
     */
    public static int parseColorOrInt(String colorValue) {
        if (colorValue.startsWith(decodeString(1258, 1259, 4972))) {
            return Color.parseColor(colorValue);
        } else {
            return Integer.parseInt(colorValue);
        }
    }

    /**
     * Files and Paths are only usable from API 26, hence the version check; a null probe result or
     * any exception falls back to the name-based table lookup.
     */
    public static String getMimeType(File file) {
        // API 26 (Android 8.0) 起才提供该功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // 根据该文件对应的Path，访问该文件的ContentType
                String mimeType = Files.probeContentType(Paths.get(file.toURI()));
                if (mimeType != null) {
                    return mimeType;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return guessMimeTypeFromName(file);
    }

    /**
     * Tries three sources in order and caches the first non-empty one: the telephony device id,
     * then a Settings.Secure string, then an id kept in a file under the app's files directory,
     * created on first need from a hash of a random UUID. Failures of the first two sources, such
     * as a missing permission, are swallowed by catching Throwable.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId2(Context context) {
        if (deviceId != null && deviceId.length() > 0) {
            return deviceId; // 避免多次调用 getDeviceId() 方法
        }
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(decodeString(1259, 1264, 3935));
            deviceId = telManager.getDeviceId();
        } catch (Throwable ignored) {
        }
        // Each later source is consulted only if the earlier ones left deviceId null or empty.
        if (deviceId == null || deviceId.length() == 0) {
            try {
                deviceId = Settings.Secure.getString(
                        context.getApplicationContext().getContentResolver(),
                        decodeString(1264, 1274, 2760));
            } catch (Throwable ignored) {
            }
            if (deviceId == null || deviceId.length() == 0) {
                String id = null;
                // The path is a format string filled with getFilesDir(), the app's internal
                // storage, so the file outlives the process and keeps the generated id stable
                // across launches.
                File file = new File(String.format(decodeString(1274, 1287, 9263), context.getFilesDir()));
                if (file.exists()) {
                    id = FileUtils.readText(file.getAbsolutePath());
                }
                if (id == null || id.length() == 0) {
                    // Keeps the hex hash text from index 16 onward and writes it back, so later
                    // calls and launches read the same value instead of generating a new one.
                    id = AppUtils.hashString(UUID.randomUUID().toString()).substring(16);
                    FileUtils.writeText(file.getAbsolutePath(), id);
                }
                deviceId = id;
            }
        }
        return deviceId;
    }

    /**
     * Name-based fallback for getMimeType; the same three-character default is returned when there
     * is no separator, no suffix or no table match.
     */
    private static String guessMimeTypeFromName(File file) {
        String fileName = file.getName();
        int typePos = fileName.lastIndexOf(decodeString(1287, 1288, 3781));

        if (typePos < 0) {
            return decodeString(1288, 1291, 2713);
        }

        // The substring starts at the separator itself, so the suffix keeps that leading character
        // and is lowercased before comparing with column 0 of mimeTypes.
        String extension = fileName.substring(typePos, fileName.length())
                .toLowerCase();
        if (extension.length() == 0) {
            return decodeString(1288, 1291, 2713);
        }

        // Linear scan in table order; the first matching row wins.
        for (int i = 0; i < mimeTypes.length; i++) {
            if (extension.equals(mimeTypes[i][0])) {
                return mimeTypes[i][1];
            }
        }

        return decodeString(1288, 1291, 2713);
    }

    /**
     * The size is resolved once against the theme of the first context passed in and reused for
     * every later call, whatever context those calls pass.
     */
    public static int getActionBarSize(Context context) {
        if (actionBarSize == -3) {
            // 先设置为一个无效值，以避免重复获取
            actionBarSize = -2;
            TypedValue tv = new TypedValue();
            // resolveAttribute with resolveRefs true follows references to the final value, and
            // complexToDimensionPixelSize converts the packed dimension to whole pixels for this
            // display. If the attribute is absent, the -2 set above stays cached and is returned.
            if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
        }
        return actionBarSize;
    }

    /**
     * Casts parent to ViewGroup, so a parent that is not a ViewGroup throws ClassCastException;
     * Android also rejects adding a view that already has a parent.
     */
    public static void bindViews(View parent, View view) {
        ((ViewGroup) parent).addView(view);
    }

    /**
     * Sums the decimal digits of the array length, not of its contents: length 1234 gives 1 + 2 +
     * 3 + 4 = 10. The largest digit sum of an int is 82, for 1999999999, so the byte cast never
     * overflows.
     */
    public static byte digitSum(byte[] data) {
        char[] digit = String.valueOf(data.length).toCharArray();
        int total = 0;

        for (char c : digit) {
            total += Integer.parseInt(String.valueOf(c));
        }

        return (byte) total;
    }

    // 获取系统时间拼接成字符串
    public static String formatDate(int type) {
        // Types 0 to 3 each pick a fixed format pattern applied to the same calendar, 4 returns
        // the epoch milliseconds as decimal text, and any other value uses a fifth pattern.
        // Locale.CHINA governs locale-sensitive conversions such as day and month names.
        Calendar calendar = Calendar.getInstance();
        final long currentTime = new Date().getTime();
        calendar.setTimeInMillis(currentTime);
        StringBuilder timeString = new StringBuilder(100);
        Formatter formatter = new Formatter(timeString, Locale.CHINA);
        if (type == 0) {
            formatter.format(decodeString(1291, 1314, 3508), calendar);
        } else if (type == 1) {
            formatter.format(decodeString(1314, 1337, 1911), calendar);
        } else if (type == 2) {
            formatter.format(decodeString(1337, 1354, 3178), calendar);
        } else if (type == 3) {
            formatter.format(decodeString(1354, 1359, 7573), calendar);
        } else if (type == 4) {
            return String.valueOf(currentTime);
        } else {
            formatter.format(decodeString(1359, 1383, 1043), calendar);
        }
        return timeString.toString();
    }

    /**
     * True when value starts with any of four fixed prefixes; the tests short-circuit left to
     * right, and a null value throws.
     */
    public static boolean hasKnownPrefix(String value) {
        return (value.startsWith(decodeString(1383, 1388, 2313)) || value.startsWith(decodeString(1388, 1394, 4922)) || value.startsWith(decodeString(1394, 1399, 5598)) || value.startsWith(decodeString(1399, 1403, 2753)));
    }

    /**
     * Inverse of dpToPx with the same rounding: 45px at density 3.0 gives 15 + 0.5, so 15.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位转成为sp
     */
    public static int pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so the same pixel count gives fewer
        // sp when larger text is selected.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Reads one property through FileUtils.getProperty with a fixed key, turns the result into
     * text with String.valueOf and reports whether it contains a fixed 24-character substring.
     */
    public static boolean hasPropertyMarker(Context context) {
        return String.valueOf(FileUtils.getProperty(context, decodeString(1403, 1419, 538))).contains(decodeString(1419, 1443, 5751));
    }
}
